/*
 * Loads two text files of word and meaning pairs into PostgreSQL tables, showing progress and
 * errors in Swing dialogs over a small window. convertIt opens one JDBC connection and makes sure
 * the dict, personal and medical tables exist. It then reads PlainDict.txt into dict and
 * medical.txt into medical, taking tokens alternately as word and meaning. An insert error in the
 * dict load ends the program, while insert errors in the medical load are skipped.
 */
import java.awt.BorderLayout;
import java.io.FileInputStream;
import java.io.IOException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextArea;

class ConvertDB extends JFrame
{	JPanel	contentPane;

	JTextArea	status =  new JTextArea("Converting database");
	/**
	 * Scratch fields that both load loops overwrite. The second loop resets them before reuse.
	 */
	String word="",meaning="";

	ConvertDB()
	{	contentPane = (JPanel) this.getContentPane();
		contentPane.setLayout(new BorderLayout(5,5));

		this.setVisible(true);
		this.setSize(400,300);
		this.setLocation(200,100);
		this.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
	}
	public static void main(String[] args)
	{
		// The constructor makes the frame visible first, so every dialog in convertIt has a shown
		// parent window.
		new ConvertDB().convertIt();
	}

	private void convertIt()
	{
		try
		{

			System.setProperty("java.class.path",".:psql-jdbc.jar");

			String driverName ="org.postgresql.Driver";
			String url ="jdbc:postgresql:dict"; //dbname;

			Class.forName(driverName);

			Connection c =DriverManager.getConnection(url, "dict_user","PASSWORD_PLACEHOLDER");

			Statement s = c.createStatement();

			// A failed CREATE is taken to mean dict already exists. The fallback then adds the
			// remark column and fills it with a space. If the column is already there, the ALTER
			// throws, the UPDATE is skipped and the error is swallowed.
			try
			{	s.executeUpdate("CREATE TABLE dict (\"word\" text PRIMARY KEY, \"meaning\" text NOT NULL,\"remark\" text )");
			}
			catch (SQLException sex)
			{	// table already exists: make sure it has the remark column
				try
				{  s.executeUpdate("ALTER TABLE dict ADD  \"remark\" text ");
	s.executeUpdate("UPDATE dict set remark=' '");
				}	catch (SQLException sex2)	{ }
			}

			// Only the table is created here. Nothing in this method loads rows into personal.
			try
			{	s.executeUpdate("CREATE TABLE personal (\"word\" text PRIMARY KEY, \"meaning\" text NOT NULL,\"remark\" text  )");
			} catch (SQLException sex)	{ }

			try
			{	s.executeUpdate("CREATE TABLE medical (\"word\" text PRIMARY KEY, \"meaning\" text NOT NULL,\"remark\" text  )");
			} catch (SQLException sex)	{ }

			FileInputStream fis=new FileInputStream("PlainDict.txt");
			// available() is used as the file length, and a single read is expected to fill the
			// buffer.
			int len=fis.available();
			byte[] b= new byte[len];
			fis.read(b);
			String str=new String(b);
			fis.close();

			JOptionPane.showMessageDialog(this,"Please wait while loading the database from file ......\n\tIt may take upto 3-4 minutes on a slow machine ...\n There are about 5600 words ;-)" +
			"Click OK to Begin");

			// Both '#' and newline split tokens, and empty tokens are dropped. So the line
			// "cat#animal" yields cat then animal, and a blank line produces nothing.
			StringTokenizer st = new StringTokenizer(str,"#\n",false);

			PreparedStatement insertDict = c.prepareStatement("INSERT INTO dict VALUES(?, ?, null )");

			while (st.hasMoreTokens() )
			{
				word=st.nextToken();
				// An odd number of tokens makes this call throw NoSuchElementException. The
				// handler below reports it as damage to the medical file, even when it comes from
				// dict.
				meaning= st.nextToken();
				if (meaning.equals(""))meaning=" "; //sql string value must not be null

				word = word.trim(); meaning = meaning.trim();

				try
				{
insertDict.setString(1, word);
insertDict.setString(2, meaning);
insertDict.executeUpdate();

				}	catch (SQLException sex)
{	JOptionPane.showMessageDialog(this,"SQL error occured :\nCheck if Postgresql server is installed and running " + sex);
	// Exits the JVM with status 8, so no later step runs.
	System.exit(8);}

			}
			insertDict.close();

	JOptionPane.showMessageDialog(this,"Congrats !! Standard dictionary successfully Converted to requisite database");
			fis = new FileInputStream("medical.txt");
			len=fis.available();
			b=new byte[len];
			fis.read(b);
			str=new String(b);
			fis.close();
			JOptionPane.showMessageDialog(this, "Please wait while loading the Medical Dictionary\nClick OK to Begin");
			st = new StringTokenizer(str,"#\n",false);
			word="";meaning="";
			PreparedStatement insertMedical = c.prepareStatement("INSERT INTO medical VALUES(?, ?, null )");
			while(st.hasMoreTokens()){
				word=st.nextToken();
				meaning=st.nextToken();

				if(meaning.equals(""))meaning=" "; //sql null not permitted

				word = word.trim(); meaning = meaning.trim();

				try
				{insertMedical.setString(1, word);
				insertMedical.setString(2, meaning);
				insertMedical.executeUpdate();
				} catch(SQLException sex) {}
			}
			insertMedical.close();
			s.close();
			c.close();

			JOptionPane.showMessageDialog(this,"Congrats !! medical dictionary successfully loaded");
			this.dispose();
		}
		catch(NoSuchElementException tex)
		{       JOptionPane.showMessageDialog(this, "Probably medical dictionary is damaged");
		}
		catch(IOException ioex)
		{       JOptionPane.showMessageDialog(this, "some error reading text file\nCheck if file exists : " + ioex);
		}
		catch(ClassNotFoundException fail)
		{	JOptionPane.showMessageDialog(this,"Error loading DBMS driver :\n Check that psql-jdbc.jar exists in your class path" + fail);
		}
		catch(SQLException sex)
		{	JOptionPane.showMessageDialog(this,"SQL error occured :\nCheck if Postgresql server is installed and running " + sex);
		}
		catch(Exception e)
		{JOptionPane.showMessageDialog(this,"Some error occured : " + e);
		}
		// Reached after success and after each caught exception, so the window is disposed on all
		// those paths.
		this.dispose();
	}

}
