import java.awt.GridLayout;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * Main window of the dictionary program: holds the database Statement and the chosen table, and
 * opens the other windows.
 */
public class dict extends JFrame implements ActionListener {
	static Statement stmt;
	static String currentTable = "dict"; //standard dictionary by default
	// Set here when a window opens; each window clears its own flag when it closes.
	static boolean insertOpen, updateOpen, IupdateOpen;

	private JButton selectButton, insertButton, updateButton, iupdateButton, gameButton, hiscoreButton, helpButton;

	//Construct the frame
	public dict() {
		JPanel contentPane = (JPanel) this.getContentPane();
		contentPane.setLayout(new GridLayout(7, 1, 5, 5));
		selectButton = addButton(contentPane, "Select Dictionary");
		insertButton = addButton(contentPane, "Insert");
		updateButton = addButton(contentPane, "Update");
		iupdateButton = addButton(contentPane, "Intelligent Update");
		gameButton = addButton(contentPane, "Game");
		hiscoreButton = addButton(contentPane, "High Scores");
		helpButton = addButton(contentPane, "Help");

		this.setTitle("Dictionary");
		this.setLocation(new Point(200, 50));
		this.setSize(300, 400);
		this.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		this.setVisible(true);
	}

	private JButton addButton(JPanel panel, String text) {
		JButton button = new JButton(text);
		button.addActionListener(this);
		panel.add(button);
		return button;
	}

	public void actionPerformed(ActionEvent e) {
		Object source = e.getSource();
		if (source == selectButton) {
			// Same answers as the game's prompt: anything but s, p or m, or cancel, means standard.
			String s = JOptionPane.showInputDialog(this, "Please Select new Dictionary(s-standard/p-personal/m-medical)");
			if (s != null && s.equalsIgnoreCase("p"))
				currentTable = "personal";
			else if (s != null && s.equalsIgnoreCase("m"))
				currentTable = "medical";
			else currentTable = "dict";
		}
		else if (source == insertButton && !insertOpen) {
			insertOpen = true;
			new Insert(stmt);
		}
		else if (source == updateButton && !updateOpen) {
			updateOpen = true;
			new Update(stmt, null);
		}
		else if (source == iupdateButton && !IupdateOpen) {
			IupdateOpen = true;
			new IntelligentUpdate(stmt, null);
		}
		else if (source == gameButton) {
			// Game and HiScore show this window again when they close.
			this.setVisible(false);
			new Game(this);
		}
		else if (source == hiscoreButton) {
			this.setVisible(false);
			new HiScore(this);
		}
		else if (source == helpButton)
			new Help();
	}

	public static void main(String[] args) {
		try {
			Class.forName("org.postgresql.Driver");
			Connection c = DriverManager.getConnection("jdbc:postgresql:dict", "dict_user", "PASSWORD_PLACEHOLDER");
			stmt = c.createStatement();
		}
		catch (Exception e) {
			JOptionPane.showMessageDialog(null, "Error connecting to the dictionary database :\nCheck if Postgresql server is installed and running " + e);
			System.exit(1);
		}
		new dict();
	}
}
