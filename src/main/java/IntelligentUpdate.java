/*
 * Lets the user change the meaning and remark of one word in the table named by dict.currentTable,
 * picking the word through an editable combo box that offers completions. Typing a prefix in the
 * combo and pressing Enter runs refreshView, which refills the list with stored words starting
 * with that prefix. Find then loads the chosen word's row and locks the combo, and Update writes
 * the edited meaning and remark back under that word before returning the form to its word-picking
 * state. Every query goes through the connection behind the Statement given to the constructor.
 * Pressing Exit or closing the window clears dict.IupdateOpen before disposing.
 */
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
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.sql.Types;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

public class IntelligentUpdate extends JFrame{
    /**
     * One shared instance, so refreshView can detach and reattach exactly this listener while it
     * rewrites the combo's items.
     */
    private ActionListener refreshListener;
    private JButton findButton;
    private JButton updateButton;
    private JButton clearButton;
    private JButton exitButton;
    private JComboBox wordComboBox;
    private JLabel northLabel;
    private JLabel wordLabel;
    private JLabel meaningLabel;
    private JPanel contentPane;
    private JLabel remarkLabel;

    /**
     * Replaced by the result of each query, so the set passed to the constructor is only held
     * until the first Find or refresh.
     */
    ResultSet rs;
    /**
     * Used only to reach its Connection, from which each query here prepares its own statement.
     */
    Statement stmt;

    private JTextField meaningTextField,remarkTextField;

    public IntelligentUpdate(Statement stmt,ResultSet r){
        this.stmt=stmt;
        rs=r;
        initializeComponent();
        setVisible(true);
    }

    /**
     * Creates the widgets, wires their listeners and places them at fixed pixel positions on a
     * null-layout content pane, so moving a widget means changing its bounds numbers below.
     */
    private void initializeComponent(){
        refreshListener = new RefreshListener();

        clearButton = new JButton();
        clearButton.setBackground(new Color(193,231,245));
        clearButton.setText("Clear");
        clearButton.addActionListener(
        new ActionListener(){
            public void actionPerformed(ActionEvent event){
                IntelligentUpdate.this.clearButton_actionPerformed(event);
            }
        });

        exitButton = new JButton();
        exitButton.setBackground(new Color(217,252,193));
        exitButton.setText("Exit");
        exitButton.addActionListener(
        new ActionListener(){
            public void actionPerformed(ActionEvent event){
                IntelligentUpdate.this.exitButton_actionPerformed(event);
            }
        });

        findButton = new JButton();
        findButton.setText("Find");
        findButton.addActionListener(
        new ActionListener(){
            public void actionPerformed(ActionEvent event){
                IntelligentUpdate.this.findButton_actionPerformed(event);
            }
        });

        updateButton = new JButton();
        updateButton.setBackground(new Color(217,252,193));
        updateButton.setText("Update");
        updateButton.addActionListener(
        new ActionListener(){
            public void actionPerformed(ActionEvent event){
                IntelligentUpdate.this.updateButton_actionPerformed(event);
            }
        });

        wordComboBox = new JComboBox();
        // Editable so the user can type a prefix; pressing Enter in the editor fires an action
        // event on the combo, which reaches refreshListener and so refreshView.
        wordComboBox.setEditable(true);
        wordComboBox.setToolTipText("Enter few letter(s) here and press enter,now look into drop down list.Note : pressing enter is mandatory");
        wordComboBox.requestFocus();
        wordComboBox.addActionListener(refreshListener);

        meaningLabel = new JLabel("Meaning");
        meaningLabel.setHorizontalAlignment(SwingConstants.CENTER);
        meaningLabel.setHorizontalTextPosition(SwingConstants.CENTER);

        northLabel = new JLabel();
        northLabel.setHorizontalAlignment(SwingConstants.LEFT);
        northLabel.setText("        Please enter word to be updated :");


        wordLabel = new JLabel("Word");
        wordLabel.setHorizontalAlignment(SwingConstants.CENTER);
        meaningTextField = new JTextField();
        meaningTextField.setFont(new Font("Times", Font.PLAIN,14));
        // Both text fields start read-only and only become editable once Find locates a word, so a
        // meaning cannot be typed before a row is loaded.
        meaningTextField.setEditable(false);
        // Enter here moves focus to the remark field, and Enter there moves it to the Update
        // button, giving a keyboard path through the form.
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
        remarkTextField.setEditable(false);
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

        contentPane = (JPanel)this.getContentPane();
        contentPane.setLayout(null);
        contentPane.setBackground(new Color(255,233,214));
        addComponent(contentPane,northLabel,0,12,389,37);
        addComponent(contentPane,wordLabel,15,70,94,18);
        addComponent(contentPane,meaningLabel,30,112,60,18);
        addComponent(contentPane,wordComboBox,104,70,265,22);
        addComponent(contentPane,meaningTextField,104,111,265,22);
        addComponent(contentPane,updateButton,81,240,83,28);
        addComponent(contentPane,clearButton,200,240,83,28);
        addComponent(contentPane,exitButton,317,240,83,28);
        addComponent(contentPane,findButton,390,70,83,28);
        addComponent(contentPane,remarkTextField,104,150,265,22);
        addComponent(contentPane,remarkLabel,45,150,60,18);

        this.setTitle("Intelligent Search");
        setLocation(new Point(100,50));
        setSize(new Dimension(500,424));
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        setResizable(false);
        // Closing from the title bar clears dict.IupdateOpen just as the Exit button does.
        addWindowListener(
            new WindowAdapter(){
                public void windowClosing(WindowEvent event){
                    try{
                        dict.IupdateOpen = false;
                        IntelligentUpdate.this.dispose();
                    }catch(Exception e){System.out.println("window closing exception");System.exit(21);}
                }
            }
        );
    }

    /**
     * Sets absolute bounds before adding; under the null layout a component keeps whatever size is
     * set here.
     */
    private void addComponent(Container container,Component c, int x, int y, int width, int height){
        c.setBounds(x,y,width,height);
        container.add(c);
    }

    /**
     * Returns the form to its starting state: the combo is unlocked for a new word, and both
     * fields are emptied and locked. The combo's current list of items is left as it is.
     */
    private void clearButton_actionPerformed(ActionEvent event){
        meaningTextField.setText("");
        wordComboBox.setEnabled(true);
        wordComboBox.setEditable(true);
        wordComboBox.requestFocus();
        meaningTextField.setEnabled(false);
        meaningTextField.setEditable(false);
        remarkTextField.setEnabled(false);
        remarkTextField.setEditable(false);
        remarkTextField.setText("");
    }

    private void exitButton_actionPerformed(ActionEvent event){
        try{
            dict.IupdateOpen = false;
            this.dispose();
        }catch(Exception e){System.out.println("Error in closing the database from IntelligentUpdate.java: "+e);};

    }

    /**
     * Takes the word from the combo's selected item; String.valueOf turns a missing selection into
     * the text "null", which is then looked up like any other word.
     */
    private void findButton_actionPerformed(ActionEvent event){
        try{
            String word =String.valueOf( wordComboBox.getSelectedItem());
            // The fields are unlocked before the query runs; the not-found branch locks them again
            // and re-enables the combo, so a miss leaves the form as it began.
            wordComboBox.setEnabled(false);
            meaningTextField.setEnabled(true);
            meaningTextField.setEditable(true);
            remarkTextField.setEnabled(true);
            remarkTextField.setEditable(true);

            // Exact match on word, unlike the LIKE prefix search in refreshView; only the first
            // matching row is read.
            PreparedStatement ps = stmt.getConnection().prepareStatement("Select meaning,remark FROM "+dict.currentTable+" where word = ?");
            ps.setString(1, word);
            rs = ps.executeQuery();
            if(rs.next()){
                meaningTextField.setEnabled(true);
                meaningTextField.setText(rs.getString("meaning"));
                remarkTextField.setEnabled(true);
                remarkTextField.setText(rs.getString("remark"));
                // The combo stays disabled after a match, so the word later used as the UPDATE key
                // in updateButton_actionPerformed cannot change while the user edits.
                meaningTextField.requestFocus();
                ps.close();
            }
            else{
                ps.close();
                JOptionPane.showMessageDialog(this,word+" not found in dictionary");
                wordComboBox.setEnabled(true);
                meaningTextField.setEnabled(false);
                remarkTextField.setEnabled(false);
                remarkTextField.setEditable(false);
                meaningTextField.setEditable(false);
                return;
            }

        }
        catch(Exception e){
            // A thrown exception only logs and shows a dialog. The fields stay unlocked and the
            // combo disabled, so Clear is the way back to picking a word.
            System.out.println(e);
            JOptionPane.showMessageDialog(this,"Some error occured writing to database\nprobably the word doesn't exists or invalid entry is made\nRetry !!");
        }
    }

    /**
     * Replaces the combo's items with every stored word that begins with the current text, ordered
     * by word.
     */
    private void refreshView(){
        try{
            String item =String.valueOf( wordComboBox.getSelectedItem());
             String query = "Select word from "+dict.currentTable+" where word like ?";
            query = query+" ORDER BY word ";

            // Adding and removing items fires action events on the combo; detaching
            // refreshListener first keeps those events from calling refreshView again while the
            // list is being rebuilt.
            wordComboBox.removeActionListener(refreshListener);

            // When the list already has items, the typed text is put back as the first entry so it
            // stays selected. On the first refresh the list is empty, so the first query result
            // becomes the selection instead. Example: typing "ap" into a list that already holds
            // items yields "ap" followed by each stored word starting with "ap".
            if(wordComboBox.getItemCount()!=0){
                wordComboBox.removeAllItems();
                wordComboBox.addItem(item);
            }


            PreparedStatement ps = stmt.getConnection().prepareStatement(query);
            // The typed text is bound as a parameter with % appended, so "ap" becomes "ap%"; any %
            // or _ the user types still acts as a LIKE wildcard.
            ps.setString(1, item+"%");
            rs = ps.executeQuery();
            while(rs.next()){
            wordComboBox.addItem(rs.getString(1));
            }
            ps.close();
            wordComboBox.repaint();

            wordComboBox.addActionListener(refreshListener);
            wordComboBox.requestFocus();
        }
        catch(Exception e){
            System.out.println(e);
            JOptionPane.showMessageDialog(this,"Some error occured quering to database!!");
        }
    }

    /**
     * Writes the edited meaning and remark under the word still selected in the locked combo.
     * Meaning is trimmed. A remark field that is exactly empty becomes SQL NULL, while one holding
     * only spaces trims to "" and is stored as an empty string.
     */
    private void updateButton_actionPerformed(ActionEvent event){
        try{
            String word =String.valueOf( wordComboBox.getSelectedItem());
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
	        // executeUpdate returns the number of changed rows; zero is turned into an exception
	        // so it reaches the same error dialog as a database failure.
	        int rows = ps.executeUpdate();
	        ps.close();
	        if(rows == 0) //no row holds this word, so nothing was written
	            throw new Exception(word + " not found");

	        // After success the combo is unlocked and both fields are locked and emptied, the same
	        // end state Clear produces.
	        JOptionPane.showMessageDialog(this,"Update Successful");
	        wordComboBox.setEnabled(true);
	        wordComboBox.setEditable(true);
            wordComboBox.requestFocus();

	        meaningTextField.setEnabled(false);
            remarkTextField.setEnabled(false);

	        meaningTextField.setEditable(false);
	        remarkTextField.setEditable(false);
	        remarkTextField.setText("");
                meaningTextField.setText("");

        }
        catch(Exception e){
            System.out.println(e);
            JOptionPane.showMessageDialog(this,"Some error occured writing to database\nprobably the word doesn't exists or invalid entry is made\nRetry !!");
        }

    }



    /**
     * A named class, so one instance can be held in refreshListener and removed from the combo by
     * identity in refreshView.
     */
    class RefreshListener implements ActionListener{
        public void actionPerformed(ActionEvent event){
            IntelligentUpdate.this.refreshView();
        }
    }
}
