/*
 * Opens an 800 by 568 window that shows the text of ./documentation/help.txt in a wrapping text
 * area inside a scroll pane, with a "Help" label above and a CLOSE button below. The constructor
 * builds and shows the frame first, then reads the whole file in one pass and puts it into the
 * area. If the read fails, a warning dialog appears and the area stays empty. Both the CLOSE
 * button and the window's close control only dispose this frame.
 */
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.FileInputStream;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;

public class Help extends JFrame {
  private JLabel northLabel = new JLabel();
  private JTextArea centerTextArea= new JTextArea();
  private JScrollPane centerScrollPane;
  private JButton closeButton;
  private JPanel contentPane;

  //Construct the frame
  public Help() {
    
    centerTextArea.setFont(new Font("Serif", Font.BOLD, 14));
    // Word wrap together with line wrap folds long help lines at word boundaries to the view width
    // instead of extending them sideways.
    centerTextArea.setWrapStyleWord(true);
    centerTextArea.setLineWrap(true);
    
    centerScrollPane = new JScrollPane();
    centerScrollPane.setViewportView(centerTextArea);
    
    closeButton = new JButton();
    contentPane = (JPanel) this.getContentPane();
    northLabel.setHorizontalAlignment(SwingConstants.CENTER);
    northLabel.setText("Help");
    closeButton.setText("CLOSE");
    closeButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        closeButton_actionPerformed(e);
      }
    });
    contentPane.setLayout(new BorderLayout(0, 0));
    this.contentPane.add(northLabel, BorderLayout.NORTH);
    contentPane.add(centerScrollPane, BorderLayout.CENTER);
    contentPane.add(closeButton, BorderLayout.SOUTH);
    //Frame
    this.setTitle("Help");
    this.setLocation(new Point(0, 0));
    this.setSize(new Dimension(800, 568));
    this.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
    this.setVisible(true);
    
    try
  	{
    	FileInputStream f = new FileInputStream("./documentation/help.txt");
    	// The buffer is sized from available(), which for a file stream reports the bytes left to
    	// read, so the single read below is meant to take the whole file.
    	byte data[] = new byte[f.available()];
    	f.read(data);
    	f.close();
    	
    	// The bytes are decoded with the platform's default charset.
    	String s = new String(data);
    	centerTextArea.setText(s);
    	centerTextArea.repaint();
  	
    	f.close();
    	
    }
    catch(Exception e)
    {
    	// Any failure to open or read the file lands here, and the frame stays open with an empty
    	// text area.
    	JOptionPane.showMessageDialog(this,"Error opening helpfile","Warning",JOptionPane.WARNING_MESSAGE);
    }	
  }

  private void closeButton_actionPerformed(ActionEvent e) {
  	this.dispose();
  }
}
