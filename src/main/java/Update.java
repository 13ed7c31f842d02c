/*
 * Presents a plain form for changing the meaning and remark stored for one word in the table named
 * by dict.currentTable. Typing a word and pressing Enter runs findIt, which loads that word's row
 * and locks the word field. Update writes both text fields back under the trimmed word, and Clear
 * unlocks the word field for another entry. Outcomes appear in the top label, with an error sound
 * when the clip could be loaded. Pressing Exit or closing the window clears dict.updateOpen before
 * disposing.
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
import java.sql.ResultSet;
import java.sql.Statement;
import java.sql.Types;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

public class Update extends JFrame {
    /**
     * Stays null when creating the clip throws, which is why each play call checks for null first.
     */
    private AudioClip error;
    private JButton updateButton,clearButton,exitButton;
    private JLabel northLabel;
    private JLabel wordLabel;
    private JLabel meaningLabel;
    private JPanel contentPane;
    private JTextField wordTextField;
    private JTextField meaningTextField,remarkTextField;
    private JLabel remarkLabel;
    /**
     * Replaced by the result of each lookup; the set passed to the constructor is only held until
     * the first search.
     */
    ResultSet rs;
    /**
     * Used only to reach its Connection, from which each query prepares its own statement.
     */
    Statement stmt;


    public Update(Statement stmt,ResultSet r){
        this.stmt=stmt;
        rs=r;
        initializeComponent();
        // Loading the sound happens after the widgets exist; a failure only logs a message and
        // leaves the form usable without sound.
        try{error=Applet.newAudioClip( new URL("file:./sounds/error.wav") );}catch(Exception e){System.out.println("sound error :21");}
        setVisible(true);
    }

    private void initializeComponent(){
        northLabel = new JLabel();
        northLabel.setHorizontalAlignment(SwingConstants.CENTER);
        northLabel.setText("Please enter word to be updated :");
        northLabel.setFont(new Font("Serif",Font.BOLD | Font.ITALIC,14));

        wordLabel = new JLabel("Word");
        wordLabel.setHorizontalAlignment(SwingConstants.CENTER);

        meaningLabel = new JLabel("Meaning");
        meaningLabel.setHorizontalAlignment(SwingConstants.CENTER);
        meaningLabel.setHorizontalTextPosition(SwingConstants.CENTER);

        clearButton = new JButton();
        clearButton.setBackground(new Color(193,231,245));
        clearButton.setText("Clear");
        clearButton.addActionListener(
        new ActionListener(){
            public void actionPerformed(ActionEvent event){
                Update.this.clearButton_actionPerformed(event);
            }
        });

        exitButton = new JButton();
        exitButton.setBackground(new Color(217,252,193));
        exitButton.setText("Exit");
        exitButton.addActionListener(
        new ActionListener(){
            public void actionPerformed(ActionEvent event){
                Update.this.exitButton_actionPerformed(event);
            }
        });


    updateButton = new JButton();
    updateButton.setBackground(new Color(217,252,193));
    updateButton.setText("Update");
    updateButton.addActionListener(
        new ActionListener(){
            public void actionPerformed(ActionEvent event){
                Update.this.updateButton_actionPerformed(event);
            }
    });


    // Unlike wordTextField, meaning and remark are editable from the start. A user can therefore
    // type a word, meaning and remark and press Update without searching first; the row-count
    // check in updateButton_actionPerformed then catches an unknown word.
    meaningTextField = new JTextField();
    // Enter moves focus from meaning to remark, and Enter in remark moves it on to the Update
    // button.
    meaningTextField.addKeyListener(
        new KeyAdapter(){
            public void keyPressed(KeyEvent event){
                if(event.getKeyCode()==KeyEvent.VK_ENTER){
                    remarkTextField.requestFocus();
                }
            }
        });

    remarkTextField = new JTextField();
    remarkTextField.setFont(new Font("Times", Font.PLAIN,14));
    remarkTextField.addKeyListener(
        new KeyAdapter(){
            public void keyPressed(KeyEvent event){
                if(event.getKeyCode()==KeyEvent.VK_ENTER){
                    updateButton.requestFocus();
                }
            }
        });

    remarkLabel = new JLabel("remark");
    remarkLabel.setHorizontalAlignment(SwingConstants.LEFT);
    remarkLabel.setHorizontalTextPosition(SwingConstants.LEFT);

    wordTextField = new JTextField();
    wordTextField.requestFocus();
    // Enter blanks any earlier status text before searching, so a stale success or error message
    // is not left beside the new result.
    wordTextField.addKeyListener(
        new KeyAdapter(){
            public void keyPressed(KeyEvent event){
                if(event.getKeyCode()==KeyEvent.VK_ENTER){
                    Update.this.northLabel.setText("");
                    Update.this.northLabel.repaint();
                    Update.this.findIt();
                }
            }
        });

    contentPane = (JPanel)this.getContentPane();
    contentPane.setLayout(null);
    contentPane.setBackground(new Color(255,233,214));
    addComponent(contentPane,northLabel,0,12,389,37);
    addComponent(contentPane,wordLabel,15,70,94,18);
    addComponent(contentPane,meaningLabel,30,112,60,18);
    addComponent(contentPane,wordTextField,104,70,265,22);
    addComponent(contentPane,meaningTextField,104,111,265,22);
    addComponent(contentPane,updateButton,41,207,83,28);
    addComponent(contentPane,clearButton,160,208,83,28);
    addComponent(contentPane,exitButton,277,208,83,28);
    addComponent(contentPane,remarkTextField,104,150,265,22);
    addComponent(contentPane,remarkLabel,45,150,60,18);

    this.setTitle("Updating the dictionary");
    setLocation(new Point(200,50));
    setSize(new Dimension(399,424));
    setDefaultCloseOperation(DISPOSE_ON_CLOSE);
    setResizable(false);
    // Closing from the title bar clears dict.updateOpen just as Exit does.
    addWindowListener(new WindowAdapter(){
        public void windowClosing(WindowEvent event){
            try{
            dict.updateOpen = false;
            Update.this.dispose();
        }catch(Exception e){System.out.println("window closing exception");System.exit(21);}
        }
        });
    }

    private void addComponent(Container container,Component c, int x, int y, int width, int height){
        c.setBounds(x,y,width,height);
        container.add(c);
    }

    /**
     * Resets for a new word: the status is cleared, the word field is unlocked and emptied, and
     * both detail fields are emptied.
     */
    private void clearButton_actionPerformed(ActionEvent event){
        northLabel.setText("");
        northLabel.repaint();
        wordTextField.setEditable(true);
        wordTextField.setText("");
        wordTextField.requestFocus();
        meaningTextField.setText("");
        remarkTextField.setText("");
    }

    private void exitButton_actionPerformed(ActionEvent event){
        dict.updateOpen = false;
        this.dispose();
    }

    /**
     * Reads the key straight from the word field, so the row written is whatever that field holds
     * when Update is pressed. After findIt succeeds the field is locked, which keeps it equal to
     * the searched word. An exactly empty remark becomes SQL NULL, while a remark of only spaces
     * is stored as an empty string.
     */
    private void updateButton_actionPerformed(ActionEvent event){
        try{
            String word = wordTextField.getText().trim();
            String meaning = meaningTextField.getText().trim();
            String remark;
            if(remarkTextField.getText().equals(""))
		        remark = null;
	        else
		        remark = remarkTextField.getText().trim();

                        PreparedStatement ps = stmt.getConnection().prepareStatement("UPDATE "+dict.currentTable+" SET meaning = ?,remark = ? WHERE word = ?");
                        ps.setString(1, meaning);
                        if(remark == null)
                            ps.setNull(2, Types.VARCHAR);
                        else
                            ps.setString(2, remark);
                        ps.setString(3, word);
	        // Zero changed rows is turned into an exception so it ends in the same failure report
	        // as a database error.
	        int rows = ps.executeUpdate();
	        ps.close();
	        if(rows == 0) //no row holds this word, so nothing was written
	            throw new Exception(word + " not found");

	        // On success the word field is unlocked and all three fields are emptied so the next
	        // word can be entered; the result is shown in the label rather than a dialog.
	        northLabel.setText("Update Successful");
	        northLabel.repaint();

	        dict.updateOpen = false;

	        wordTextField.setEditable(true);
	        remarkTextField.setEditable(true);
	        wordTextField.setText("");
	        wordTextField.requestFocus();
	        meaningTextField.setText("");
	        remarkTextField.setText("");
        }catch(Exception e){
            System.out.println(e);
            if(error != null) error.play();
            northLabel.setText(" X Update UnSuccessful X !!!!");
            northLabel.repaint();
        }
    }

    /**
     * Looks up the word typed in the word field. On a match it locks that field, fills meaning and
     * remark and moves focus to meaning. On a miss it reports the untrimmed text, empties the word
     * field and leaves the meaning and remark fields unchanged.
     */
    private void findIt(){
        try{
            // Exact-match lookup on the trimmed text of the word field, the key Update writes under.
            PreparedStatement ps = stmt.getConnection().prepareStatement("Select meaning,remark FROM "+dict.currentTable+" where word = ?");
            ps.setString(1, wordTextField.getText().trim());
            rs = ps.executeQuery();
            if(rs.next()){ // matching word found
                northLabel.setText("");
                northLabel.repaint();
                wordTextField.setEditable(false);
                meaningTextField.setText(rs.getString(1));
                remarkTextField.setText(rs.getString(2));
                meaningTextField.requestFocus();
            }
            else{
                if(error != null) error.play();
                northLabel.setText(wordTextField.getText() + " not found !!");
                northLabel.repaint();
                wordTextField.setText("");
                wordTextField.requestFocus();
            }
            ps.close();
        }catch(Exception e){
            // Only a thrown exception reaches this dialog; a plain miss is reported in the label
            // instead.
            JOptionPane.showMessageDialog(this,"Some kind of invalid entry!\n Unsucessful Search");
            System.out.println(e);
        }
    }
}
