/*
 * Shows the raw contents of ./.hiscore in a scrolling text area. That file holds the name, tab and
 * score lines that Game appends. The frame keeps a reference to the window that opened it. Both
 * the CLOSE button and the window's close control go through closeIt, which makes that window
 * visible again and then disposes this one. The file is read once, after the frame is already
 * visible, so later changes to the file are not shown while it stays open.
 */
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.FileInputStream;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;

public class HiScore extends JFrame {
  
	/**
	 * This is the window to show again on close. It must not be null, because closeIt calls
	 * setVisible on it.
	 */
	JFrame back;
	private JLabel northLabel;
	private JTextArea centerTextArea;
    private JScrollPane centerScrollPane;
    private JButton closeButton;
    private JPanel contentPane;

    //Construct the frame
    public HiScore(JFrame back) {
  	  
  	//store reference of last window
  	this.back = back;
  	  
    //HiScores
    northLabel = new JLabel("Hall Of Fame");
    northLabel.setHorizontalAlignment(SwingConstants.CENTER);
    // This replaces the "Hall Of Fame" text passed to the constructor, so the label reads
    // "HiScore".
    northLabel.setText("HiScore");
    
    centerTextArea= new JTextArea();
    centerTextArea.setFont(new Font("Serif", Font.BOLD, 14));
    centerTextArea.setWrapStyleWord(true);
    centerTextArea.setLineWrap(true);
    centerScrollPane = new JScrollPane();
    centerScrollPane.setViewportView(centerTextArea);
    
    //Close button
    contentPane = (JPanel) this.getContentPane();
    closeButton = new JButton();
    closeButton.setText("CLOSE");
    closeButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        closeIt();
      }
    });
    contentPane.setLayout(new BorderLayout(0, 0));
    this.contentPane.add(northLabel, BorderLayout.NORTH);
    contentPane.add(centerScrollPane, BorderLayout.CENTER);
    contentPane.add(closeButton, BorderLayout.SOUTH);
    //Frame
    this.setTitle("High Scores");
    this.setLocation(new Point(0, 0));
    this.setSize(new Dimension(800, 568));
    this.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
    this.setVisible(true);
    
    // The close control is routed through closeIt as well. DISPOSE_ON_CLOSE alone would dispose
    // this frame without making the opening window visible again.
    this.addWindowListener(new WindowAdapter(){
    		
    	public void windowClosing(WindowEvent e){
  	  
  	  closeIt();
    	}
    });
    
    try
  	{
    	// Game creates this file only when its window closes. Until then, opening it fails and the
    	// catch below leaves the list empty.
    	FileInputStream f = new FileInputStream("./.hiscore");
    	byte data[] = new byte[f.available()];
    	f.read(data);
    	f.close();
    	
    	String s = new String(data);
    	centerTextArea.setText(s);
    	centerTextArea.repaint();
  	
    	f.close();
    	
    }
    catch(Exception e)
    {
    	JOptionPane.showMessageDialog(this,"Error opening helpfile","Warning",JOptionPane.WARNING_MESSAGE);
    }	
  }

  private void closeIt() {
  	
  	back.setVisible(true);
  	this.dispose();
  }
}
