/*
 * Provides a form for adding one word, its meaning and an optional remark to the table named by
 * dict.currentTable, using the connection behind the given Statement. Pressing Enter moves focus
 * from the word field to the meaning field, then to the remark field, then to the Ok button. Ok
 * binds the trimmed values into a prepared INSERT. On success it clears the fields and reports in
 * the top label. On any failure it beeps, reports, and shows a dialog. The Exit button and the
 * window's close control both set dict.insertOpen to false before disposing, so the flag is reset
 * whichever way the window is left.
 */
import java.applet.Applet;
import java.applet.AudioClip;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.URL;
import java.sql.PreparedStatement;
import java.sql.Statement;
import java.sql.Types;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

public class Insert extends JFrame {
	/**
	 * This clip is loaded in the constructor from ./sounds/error.wav and stays null if loading
	 * throws.
	 */
	private AudioClip error;
	private JButton okButton;
	private JButton clearButton;
	private JButton exitButton;
	private JLabel northLabel;
	private JLabel wordLabel;
	private JLabel meaningLabel;
	private JPanel contentPane;
	/**
	 * This is used only to reach its Connection when preparing the insert. No query runs on it
	 * directly.
	 */
	private Statement stmt;
	private JTextField wordTextField;
	private JTextField meaningTextField;
	private JTextField remarkTextField;
	private JLabel remarkLabel;

	//Construct the frame
	public Insert(Statement stmt) {
		this.stmt = stmt;
		this.initializeComponent();
		this.setVisible(true);
			
		try
		{
			//sound of beep that is heard in case of wrong insertion of a word
			error = Applet.newAudioClip(new URL("file:./sounds/error.wav"));
			
		}
		catch(Exception e)
		{
			System.out.println("sound error :" + e);
		}
	}
   
	//Component initialization
	private void initializeComponent()
	{
		clearButton = new JButton();
		clearButton.setBackground(new Color(193, 231, 245));
		exitButton = new JButton();
		exitButton.setBackground(new Color(217, 252, 193));
		okButton = new JButton();
		okButton.setBackground(new Color(217, 252, 193));
		meaningLabel = new JLabel("Meaning");
		northLabel = new JLabel();
		wordLabel = new JLabel("Word");
		wordTextField = new JTextField();
		wordTextField.setFont(new Font("Times", Font.PLAIN, 14));
		meaningTextField = new JTextField();
		meaningTextField.setFont(new Font("Times", Font.PLAIN, 14));
		remarkTextField = new JTextField();
		remarkTextField.setFont(new Font("Times", Font.PLAIN, 14));
		remarkLabel = new JLabel("remark");
		contentPane = (JPanel) this.getContentPane();
		// With no layout manager, every component gets absolute pixel bounds through addComponent.
		// Those bounds do not adapt to resizing, and resizing is turned off further down.
		contentPane.setLayout(null);
		contentPane.setBackground(new Color(255, 233, 214));
		clearButton.setText("Clear");
		clearButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				clearButton_actionPerformed(e);
			}
		});
		exitButton.setText("Exit");
		exitButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				exitButton_actionPerformed(e);
			}
		});
		okButton.setText("Ok");
		okButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				okButton_actionPerformed(e);
			}
		});
		meaningLabel.setHorizontalAlignment(SwingConstants.CENTER);
		meaningLabel.setHorizontalTextPosition(SwingConstants.CENTER);
		meaningLabel.setText("Meaning");
		northLabel.setHorizontalAlignment(SwingConstants.LEFT);
		northLabel.setText("        Please enter new words here :");
		northLabel.setHorizontalAlignment(SwingConstants.LEFT);
		northLabel.setText("        Please enter new words here :");
		wordLabel.setHorizontalAlignment(SwingConstants.CENTER);
		wordLabel.setText("Word");
		// Enter in each field passes focus down the chain, so a whole entry can be typed without
		// the mouse.
		wordTextField.addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				if(e.getKeyCode() == KeyEvent.VK_ENTER)
				{
					meaningTextField.requestFocus();
				}
			};
		});
		meaningTextField.addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				if(e.getKeyCode() == KeyEvent.VK_ENTER)
				{
					remarkTextField.requestFocus();
				}
			};
		});
		remarkTextField.addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				if(e.getKeyCode() == KeyEvent.VK_ENTER)
				{
					okButton.requestFocus();
				}
			};
		});
		remarkLabel.setHorizontalAlignment(SwingConstants.LEFT);
		remarkLabel.setHorizontalTextPosition(SwingConstants.LEFT);

		//adding components to the above created container
		this.addComponent(contentPane, northLabel, 0,12,389,37);
		this.addComponent(contentPane,wordLabel,15,70,94,18);
		this.addComponent(contentPane,meaningLabel, 30,110,60,18);
		this.addComponent(contentPane,remarkLabel, 45,150,60, 18);

		this.addComponent(contentPane,wordTextField,104,70,265,22);
		this.addComponent(contentPane,meaningTextField,104,110,265,22);
		this.addComponent(contentPane,remarkTextField,  104, 150, 265, 22);
		this.addComponent(contentPane,okButton,41,207,83,28);
		this.addComponent(contentPane,clearButton, 160,208,83,28);
		this.addComponent(contentPane,exitButton, 277,208,83,28);
		//frame
		this.setTitle("Insert New Words");
		this.setLocation(new Point(200, 50));
		this.setSize(new Dimension(399, 424));
		this.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		this.setResizable(false);
		this.addWindowListener(new WindowAdapter(){
			
			public void windowClosing(WindowEvent e){
				
				// This mirrors the Exit button by clearing dict.insertOpen before disposing. An
				// exception here ends the whole program with status 21.
				try
				{
					dict.insertOpen = false;
					Insert.this.dispose();
				}
				catch(Exception ex){
					System.out.println("window closing exception");
					System.exit(21);
				}
			} 
		});
	}

	/**Positions a component and adds it to the container
	@param container Container
	@param comp Component
	@param x int
	@param y int
	@param width int
	@param height int
	*/      
	private void addComponent(Container container,Component comp,int x,int y,int width, int height) {
		// The bounds are absolute pixels within the content pane, because it has a null layout.
		comp.setBounds(x,y,width,height);
		container.add(comp);
	}

	/**
	 * Clear empties all three fields and puts focus back on the word field, ready for a fresh
	 * entry.
	 */
	private void clearButton_actionPerformed(ActionEvent e) {
		wordTextField.setText("");
		meaningTextField.setText("");
		remarkTextField.setText("");
		wordTextField.requestFocus();
	}

	private void exitButton_actionPerformed(ActionEvent e) 
	{
		try
		{
			// The flag is cleared before dispose, as on window close. An exception ends the
			// program with status 10.
			dict.insertOpen = false;
			this.dispose();
		}
		catch(Exception ex)
		{
			System.out.println("Error in closing the database from Insert.java");
			System.exit(10);
		}
	}

	private void okButton_actionPerformed(ActionEvent e) 
	{
		try
		{
			String word;
			String meaning;
			String remark;
			
			// The word and meaning are trimmed, but nothing here rejects an empty string. Whether
			// an empty value is stored depends on the table.
			word = wordTextField.getText().trim();
			meaning = meaningTextField.getText().trim();
			remark = null;
			// Only an exactly empty remark field becomes SQL NULL. For example, a field holding
			// three spaces is not equal to "", so it is trimmed and stored as an empty string.
			if(remarkTextField.getText().equals("")==true)
				remark = null;
			else
				remark = remarkTextField.getText().trim();
			
			// Only the table name is joined into the text. The three placeholders require a table
			// with exactly three columns in the order word, meaning, remark.
			String query = "INSERT INTO " + dict.currentTable + " VALUES (?, ?, ? )" ;
			
			//values are bound as parameters so quotes in the text cannot alter the statement
			PreparedStatement pstmt = stmt.getConnection().prepareStatement(query);
			pstmt.setString(1, word);
			pstmt.setString(2, meaning);
			if(remark == null)
				pstmt.setNull(3, Types.VARCHAR);
			else
				pstmt.setString(3, remark);
			pstmt.executeUpdate();
			pstmt.close();
			
			// The fields are cleared only after executeUpdate returns. A failed insert skips this
			// step, so the typed text stays for correction.
			remarkTextField.setText("");
			wordTextField.setText("");
			meaningTextField.setText("");
			wordTextField.requestFocus();
			northLabel.setText("        OK ! word added succesfully" );
		} 
		catch(Exception ex)  
		{
			// Any exception from preparing, binding or executing the insert ends up here. The
			// fields keep their text while the label and the dialog report the failure.
			error.play();
			northLabel.setText("        Insertion Unsuccessful !!!");
			System.out.println(ex);
			JOptionPane.showMessageDialog(this,"Error !\nword exists or invalid entry \nRetry !!");
		}
	}
}
