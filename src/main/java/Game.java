import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Random;
import java.util.StringTokenizer;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

/**
 * Quiz frame: shows a word from the chosen table with five candidate meanings, scores each answer
 * and records a high score on close.
 */
public class Game extends JFrame implements ActionListener{
	
	JTextField northTF;
	ButtonGroup cbg;
	JRadioButton []ans;
	JButton Submit;
	JButton Next;
	JLabel Status;
	JLabel Score; //current score
	Random r;
	ResultSet rs;
	String currentTable = "dict"; //active dictionary to pick words
			   	 	
	String word,meaning;
	ArrayList arr;
	int wc = 0; 
	int index = 0;
	int ansloc = 0; //correct answer location
	static int i = 0;
	int score = 0;
	JRadioButton jrb;
	Color orig;
	JFrame back; //JFrame on which this frame is open
	
	Game(JFrame back){
	
		this.back = back;
		arr = new ArrayList(4000); //initial capacity; words and meanings are stored alternately
		
		//words are harvested and put in the arraylist
		try{
			
			// Cancelling the dialog returns null, which the next check handles.
			currentTable = JOptionPane.showInputDialog(this,"Please Select new Dictionary(s-standard/p-personal/m-medical)\nThis dictionary shall be used to generate words for the game");
			
			if(currentTable == null)
				currentTable="dict";
			// Any answer other than s, p or m falls back to the standard table.
			if(currentTable.equalsIgnoreCase("s"))
				currentTable="dict";
			else if (currentTable.equalsIgnoreCase("p"))
				currentTable="personal";
			else if (currentTable.equalsIgnoreCase("m"))
				currentTable="medical";
			else currentTable = "dict";  //default dictionary = standard
			
			// By now currentTable holds one of three fixed names, so the typed text never reaches
			// the query.
			rs = dict.stmt.executeQuery("SELECT word,meaning FROM " + currentTable);
			while(rs.next()){
				
				// wc counts pairs, so arr always holds 2*wc entries: a word at each even index and
				// its meaning right after it.
				wc++; 
				arr.add(rs.getString("word"));
				arr.add(rs.getString("meaning"));
			}
		}
		catch(Exception e){
			System.out.println(e);
			JOptionPane.showMessageDialog(this,"Error in reading the dictionary\n" + e);
		}
		if(wc == 0){ //an empty or unreadable dictionary has no word to ask
			JOptionPane.showMessageDialog(this,"No words in the selected dictionary");
			back.setVisible(true);
			this.dispose();
			return;
		}
		r = new Random();
		
		//Buliding the GUI
		getContentPane().setFont(new Font("Helvetica",Font.PLAIN,12));
		// With no layout manager, every component added below needs its own setBounds or it stays
		// invisible.
		getContentPane().setLayout(null);
		
		//Top Textfield	
		northTF = new JTextField("");
		northTF.setEditable(false);
		northTF.setBackground(Color.white);
		northTF.setForeground(Color.orange);
		northTF.setFont(new Font("Times",Font.BOLD,14));
		northTF.setHorizontalAlignment(JTextField.CENTER);
		northTF.setBounds(50,32,700,32);
		getContentPane().add(northTF);
		
		//Status comment label : green for correct and red for wrong 
		Status = new JLabel("");
		Status.setBounds(80,100,200,24);
		getContentPane().add(Status);
		Status.setFont(new Font("Serif",Font.BOLD | Font.ITALIC,18));
		
		//5 radio buttons options in a button group
		cbg = new ButtonGroup();
		ans = new JRadioButton[5];
		for(int i=0;i<5;i++){
			
			ans[i] = new JRadioButton("hi",false);
			cbg.add(ans[i]);
			getContentPane().add(ans[i]);
		}
		
		ans[0].setSelected(true);  //first option is selected by default
		orig = ans[0].getBackground(); //save original background color of the radio buttons
		
		
		//positioning the above created five JRadioButtons
		ans[0].setBounds(80,136,600,24);
		ans[1].setBounds(80,172,600,24);
		ans[2].setBounds(80,208,600,24);
		ans[3].setBounds(80,244,600,24);
		ans[4].setBounds(80,280,600,24);
		
		//two buttons: Submit and Next Word
		Submit  = new JButton("Submit");
		Submit.addActionListener(this);
		Submit.setBounds(200,350,104,24);
		getContentPane().add(Submit);
		
		Next = new JButton("Next Word");
		Next.setBounds(400,350,104,24);
		getContentPane().add(Next);
		Next.setEnabled(false); //enable it after user gives the current answer
		Next.addActionListener(new ActionListener(){
			
			public void actionPerformed(ActionEvent e){
				
				Submit.setEnabled(true);
				Next.setEnabled(false);
				generate();
			}
		});
				
		//label displays current score of the user
		Score = new JLabel("Score: 0");
		Score.setBounds(25,500,230,36);
		Score.setFont(new Font("Serif",Font.BOLD | Font.ITALIC,20));
		Score.setForeground(Color.blue);
		getContentPane().add(Score);
		
		setSize(800,568);
		setLocation(0,0);
		setTitle("Test your Word Skills");
		setVisible(true);
		setResizable(false);
		setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		// closeIt runs before the dispose that DISPOSE_ON_CLOSE performs, so the high score check
		// and the return to back happen first.
		addWindowListener(new WindowAdapter(){ //add windowlistener as windowListener has not been implemented
			
			public void windowClosing(WindowEvent e){
				
				closeIt();
			}
		});
		
		
		String title = new String("Test your Word Power\n\n");
				
		String s = title + "\nInstructions:\n1.Each correct answer carries 20 points";
		s+="\n2.Each incorrect answer carries -5 points";
		s+="\n3.No. of words: "+ String.valueOf(wc);
		s+="\n4.No of words displayed is total words in the dictionary that you selected";
		s+="\n5.In case of less than 200 words,you won't be eligible for setting high score";
		s+="\n6.Your score is displayed in bottom left corner of the screen";
		s+="\n\nRest is all simple ! Press OK to begin";
		
		// The dialog is modal, so the first question is built only after the user presses OK.
		JOptionPane.showMessageDialog(this,s);
		
		this.generate(); //first question will be built
	}
	
	/**
	 * Submit handler: grades the selected option, then marks the right meaning in green until Next
	 * is pressed.
	 */
	public void actionPerformed(ActionEvent e){
		
		Submit.setEnabled(false);
		Next.setEnabled(true);
			
		i=0;
		// ans[0] starts selected and the group only lets the user move the selection, so this loop
		// always sets jrb.
		while(i<5){
			
			if(ans[i].isSelected()){
				jrb = ans[i];
				break;
			}
			
			i++;
		}
		
		// Grading compares text, not position, so any option whose text equals the meaning counts
		// as correct.
		if(jrb.getText().equals(meaning)){
			
			jrb.setBackground(Color.green);
			Status.setForeground(Color.green);
			Status.setText("Correct Answer");
			score+=20;
			Score.setText("Score : " + String.valueOf(score));
			
		}else {	
			
			jrb.setBackground(Color.pink);
			Status.setForeground(Color.red);
			Status.setText("Wrong Answer");
			score-=5;
			Score.setText("Score : " + String.valueOf(score));
		}
		
		// A distractor drawn at random can repeat the meaning's text, so every matching option is
		// marked, not only ansloc.
		i=0;
		while(i<5){
			
			if(ans[i].getText().equals(meaning))
				ans[i].setBackground(Color.green);
			
			i++;
		}
		
		// Focus moves to Next so the keyboard can go straight on to the next word.
		Next.requestFocus();
	}
	
	
	/**
	 * Builds one question; r.nextInt needs a positive bound, so this requires wc of at least 1.
	 */
	public void generate(){
		
		//set background color of the radio button to be normal(the one set before it got green or pink)
		i=0;
		while(i<5){
		
			ans[i].setBackground(orig);
			i++;
		} 
		
		// Example: with wc = 100, nextInt(100) yields 0..99 and index 0..198.
		index = 2*r.nextInt(wc); //word is always at even index
		word = (String)arr.get(index);
				
		northTF.setText("Please select the most appropiate meaning of the word : "+ "\"" +word.toUpperCase() + "\"");
		meaning = (String)arr.get(index+1); //correct meaning is at index to the the word picked
			
		//where the answer to the question will be among the five options
		ansloc = r.nextInt(5);
		ans[ansloc].setText(meaning);
			
		//build other answeroptions
		i=0;
		while(i<5){
				
			if(i!=ansloc){
					
				// Example: with wc = 100 this yields odd indexes 1..199, each holding a meaning.
				index = r.nextInt(wc)*2 + 1; //meaning is always at odd index
				ans[i].setText((String)arr.get(index));
			}
			
		i++;		
		}
			
		Status.setText("");
	}
	
	public void closeIt(){ //this method is called just before closing the window

		int num = 0;
		String content;
		byte ab[];
		StringTokenizer st;
		
		try{
		
			new File("./.hiscore").createNewFile(); //a first run has no hiscore file yet
			FileInputStream fis = new FileInputStream("./.hiscore"); //read the hiscore file to check the previous high score
			ab = new byte[fis.available()]; //read this file into a byte array
			fis.read(ab);
			fis.close();
			content = new String(ab);
			// .hiscore lines are "name\tscore\n", so tokens alternate name and score and the last
			// token is the newest score.
			st = new StringTokenizer(content,"\t\n");
			
			int n = st.countTokens();
			
			// An empty file leaves num at 0, so any positive score qualifies.
			if(n!=0){
			
				for(int j=1;j<n;j++) //skip to the last token of the hiscore file
					st.nextToken();
					
				num = Integer.parseInt(st.nextToken()); //get the high score value
			}
			// Only higher scores are appended, so the last line holds the highest score written
			// here; 200 words or fewer never qualify.
			if(score > num && wc>200){ //if the score exceeds previous high score and no. of words is > 200
			
				String str = JOptionPane.showInputDialog("You achieved a new hi score!\n Please enter your name");
				
				// true opens the file for appending, keeping earlier entries.
				FileOutputStream fos = new FileOutputStream("./.hiscore",true);
				fos.write((str + "\t" + String.valueOf(score) + "\n").getBytes());
				fos.close();
			}
		}
		catch(Exception e){
			
			JOptionPane.showMessageDialog(this,"Error in accessing/writing HiScores");
		}
		
	// Runs whether or not the file step failed, so the caller frame always comes back.
	back.setVisible(true);
	this.dispose();
	}
}
