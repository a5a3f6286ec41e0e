/*
 * Builds and drives the Swing window of a listener client: an Authentication tab for network
 * details with register, unregister, login and logout buttons, plus Program Info, Event-Sound Info
 * and Recorder tabs that appear only after a login. Every server-side step goes through the one
 * ListenerManager held in objLM, and the frame copies each successful result into its list models,
 * the program combo box and the shared event-sound table. The four authentication buttons are
 * enabled and disabled so that they are used in sequence: Register, then Login, then Logout, which
 * ends the program. A separate static window lets the user pick an instrument name for the
 * selected table row.
 */
package view;

import business.ListenerManager;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

/**
 * Implements the three listener interfaces so that one object gives focus hints and handles window
 * closing. Its actionPerformed does nothing, so button work is done in the jb..._actionPerformed
 * methods, which this class never calls itself.
 */
public class MainFrame extends JFrame implements ActionListener,FocusListener,WindowListener {

	/**
	 * Static and shared by every call of showSoundDB, so only one instrument picker window exists;
	 * its content pane is rebuilt each time it opens.
	 */
	private static final JFrame jfSoundDB=new JFrame("SOUND VARIABLE - VALUE MAPPING");
	/**
	 * Tab 0 is Authentication; tabs 1 to 3 exist only after showPanes has added them.
	 */
	private JTabbedPane jtpMain	= new JTabbedPane();
	
	//Authentication 
	private JPanel jpAuthentication = new JPanel();
	private BorderLayout blAuthentication = new BorderLayout();
	
	private JPanel jpHeader = new JPanel();
	private JLabel jlblHeader = new JLabel();
	
	private	JPanel jpNetworkInfo	= new JPanel();
	private	JPanel jpRegister	= new JPanel();
	private	JButton jbLogout	= new JButton ();
	private	JButton jbLogin	= new JButton ();
	
	private	JPanel	jpNetworkInputs = new JPanel();
	private	JLabel jlblConfServerIPAddress	= new JLabel("Configuration Server IP Address");
	private	JLabel jlblConfServerPortNo	= new JLabel("Configuration Server Port No");
	private	JLabel jlblHostPortNo = new JLabel("Host Port No");
	private	JLabel jlblHostIPAddress	= new JLabel("Host IP Address");
	private	JTextField jtfHostIPAddress = new JTextField();
	
	private	JTextField jtfConfServerIPAddress = new JTextField();
	private	JTextField jtfHostPortNo = new JTextField();
	private	JTextField jtfConfServerPortNo = new JTextField();
	private	JPanel	jpStatus = new JPanel();
		
	private	BorderLayout blNetworkInfo = new BorderLayout();
		
	//Programs Pane
	private	JPanel	jpPrograms = new JPanel();
	private	BorderLayout	blPrograms = new BorderLayout();
	
	private	JPanel	jpProgramInfoHeader = new JPanel();
	private	JLabel	jlblProgramInfoHeader = new JLabel();
	
	private	JPanel	jpProgramInfoStatus = new JPanel();
	private	JLabel	jlblProgramStatus = new JLabel();
		private	JLabel	jlblAuthenticationStatus = new JLabel();
		
		//Panel for Program List
	private	JPanel	jpProgramsList = new JPanel();
	private	JScrollPane	jspRegisteredPrograms = new JScrollPane ();
	/**
	 * Replaced in jbInit by a list built over dlmRegisteredPrograms; the handlers read and change
	 * the models, not the lists, to keep the program names.
	 */
	private	JList	jlRegisteredPrograms = new JList();
	private	DefaultListModel dlmRegisteredPrograms = new DefaultListModel();
	private	JScrollPane	jspNewProgramsList = new JScrollPane();
	private	JList	jlNewProgramsList	= new JList();
	private	DefaultListModel dlmNewProgramsList = new DefaultListModel();
	private	JButton	jbUnregister = new JButton();
	private	JButton jbRegister = new JButton();
	private	JLabel	jlblRegisteredPrograms	= new JLabel();
	private	JLabel	jlblNewPrograms	= new JLabel();

	//EventSoundInfo Panel
	private	JPanel	jpEventSoundInfoStatus = new JPanel();
	private	JLabel	jlblEventSoundInfoStatus= new JLabel();
	
	private	JPanel	jpEventSoundInfo = new JPanel();
	private	BorderLayout blEventSoundInfo = new BorderLayout();
	
	private	JPanel	jpEventSoundMapping = new JPanel();
	private	JLabel	jlblEventInfoHeader = new JLabel();
	private	JPanel	jpEventInfoHeader = new JPanel();
	
	private	JLabel	jlblProgram = new JLabel();
	/**
	 * Index 0 is the "Select Program" placeholder once logged in. The item listener,
	 * removeProgramFromEventSoundTab and jbUpdate_actionPerformed all treat index 0 as "no
	 * program".
	 */
	private	JComboBox	jcbProgramsList= new JComboBox();
	private	JScrollPane	jspEventSoundInfo = new JScrollPane();
	/**
	 * Static, like the model below, because the static showSoundDB writes the chosen instrument
	 * into this table's selected row.
	 */
	private	static JTable	jtEventSoundInfo;
	/**
	 * Holds one placeholder row after jbInit. Once a program is chosen it holds one row per
	 * event-sound mapping; the model's overrides decide column types and which cells can be
	 * edited.
	 */
	private static DefaultTableModel dtmEventSoundInfo;
	private	JButton	jbUpdate = new JButton();
	
	//Recorder Pane
	private JLabel	jlblRecordedProgram = new JLabel();
	private JScrollPane	jspOrdinaryPrograms = new JScrollPane();
	private	JScrollPane	jspRecordedPrograms = new JScrollPane ();
	private	JList	jlRecordedPrograms = new JList();
	/**
	 * Together the two recorder models split the programs: the recorded model starts with what the
	 * manager reports as recorded, and the ordinary model starts with each registered program that
	 * is not in it.
	 */
	private	DefaultListModel dlmRecordedPrograms = new DefaultListModel();
	private	DefaultListModel dlmOrdinaryPrograms = new DefaultListModel();
	private	JList	jlOrdinaryPrograms	= new JList();
	private	JPanel	jpRecorderStatus = new JPanel();
	private	JLabel	jlblRecorderStatus = new JLabel();
	private	JPanel	jpRecorder = new JPanel();
	private	JButton	jbAddRecordedProgram = new JButton();
	private	JLabel	jlblUnrecordedPrograms	= new JLabel();
	private BorderLayout blRecorder = new BorderLayout();
	private JPanel jpRecorderInfo = new JPanel();
	private JLabel jlblRecorderHeader = new JLabel();
	private JPanel jpRecorderHeader = new JPanel();
	private JButton jbRemoveRecordedProgram = new JButton();
	private JButton jbPlay = new JButton();
	private JButton jbStop = new JButton();
	private JButton jbUnregisterListener = new JButton();
	private JButton jbRegisterListener = new JButton();
	
	/**
	 * Created in the constructor before jbInit runs, which matters because jbInit's call to
	 * initialiseRegistrationFields already reads stored network info from it.
	 */
	ListenerManager objLM	= null;
	
	/**
	 * jbInit must run before addListeners. jbInit replaces the four JList fields and sets action
	 * commands; addListeners then attaches focus listeners to the final lists and overwrites some
	 * of those commands, so jbLogin ends up with "Login" rather than "LOGIN".
	 */
	public MainFrame() {
		objLM	= new ListenerManager();
		try {
			jbInit();
			addListeners();
		}
		catch(Exception e) {
			// jbInit catches its own exceptions, so this only sees ones from addListeners; either
			// way the constructor returns a frame that may be partly built.
			e.printStackTrace();
		}
	}

	//Implementation of WindowListener Interface
	public void windowClosing(WindowEvent we) {
		// An enabled Logout button means a login is active, so the manager is asked to log out
		// first. The program exits whether or not that logout succeeds.
		if(jbLogout.isEnabled()) {
			if(objLM.logoutListener(jtfHostIPAddress.getText(),jtfHostPortNo.getText())) {
				JOptionPane.showMessageDialog(null,"Logout Successful !","Logged out",JOptionPane.PLAIN_MESSAGE);
			}
			else {
				JOptionPane.showMessageDialog(null,"Logout Unsuccessful !","Log out Failure",JOptionPane.ERROR_MESSAGE);
				System.out.println("NOT ABLE TO LOGOUT");	
			}
		}
		setVisible(false);
		System.exit(0);
	}

	public void windowClosed(WindowEvent we) { }
	
	public void windowOpened(WindowEvent we) { }

	public void windowDeactivated(WindowEvent we) { }
	
	public void windowActivated(WindowEvent we) { }

	public void windowDeiconified(WindowEvent we) { }
	
	public void windowIconified(WindowEvent we) { }

	/**
	 * The text fields get action commands but no action listener, so only their focus events are
	 * handled here. Each button gets this frame as an action listener in addition to the adapter
	 * attached in jbInit.
	 */
	private void addListeners() {
		
		jtfConfServerIPAddress.setActionCommand("ConfServerIPAddress");
		jtfConfServerIPAddress.addFocusListener(this);
		
		jtfConfServerPortNo.setActionCommand("ConfServerPortNo");
		jtfConfServerPortNo.addFocusListener(this);
		
		jtfHostPortNo.setActionCommand("HostPortNo");
		jtfHostPortNo.addFocusListener(this);
		
		jtfHostIPAddress.setActionCommand("HostIPAddress");
		jtfHostIPAddress.addFocusListener(this);
		
		jbLogin.setActionCommand("Login");
		jbLogin.addActionListener(this);
		jbLogin.addFocusListener(this);
		
		jbLogout.setActionCommand("Logout");
		jbLogout.addActionListener(this);
		jbLogout.addFocusListener(this);
		
		jbRegister.setActionCommand("Register");
		jbRegister.addFocusListener(this);
		jbRegister.addActionListener(this);
		
		jbUnregister.setActionCommand("Unregister");
		jbUnregister.addFocusListener(this);
		jbUnregister.addActionListener(this);
		
		jbUnregisterListener.setActionCommand("Unregister Listener");
		jbUnregisterListener.addFocusListener(this);
		jbUnregisterListener.addActionListener(this);
		
		jbRegisterListener.setActionCommand("Register Listener");
		jbRegisterListener.addFocusListener(this);
		jbRegisterListener.addActionListener(this);
		
		// Both the scroll pane and the list inside it are watched, and both produce the same hint.
		jspNewProgramsList.addFocusListener(this);
		jlRegisteredPrograms.addFocusListener(this);
		jlNewProgramsList.addFocusListener(this);
	}
	
	/**
	 * Turns off all four authentication buttons. jbInit calls this just before
	 * initialiseRegistrationFields, which turns back on the buttons that the stored state allows.
	 */
	public void disableRegistrationFields() {
		disableLogin();
		disableLogout();
		disableRegisterListener();
		disableUnRegisterListener();
	}
	
	public void actionPerformed(ActionEvent ae) {
	}
				
	/**
	 * Each handler compares the event source by identity with its own components, so a source
	 * neither handler knows leaves both status labels unchanged.
	 */
	public void focusGained(FocusEvent fe) {
		handleFocus4AuthenticationPane(fe);
		handleFocus4ProgramsPane(fe);
	}
	
	
	/**
	 * Opens the instrument picker unless it is already showing. A second call while it is visible
	 * returns at once and keeps the user's current selection in the open list.
	 */
	public static void showSoundDB() {
			if(jfSoundDB.isVisible()) 
				return;

			JPanel jpSoundDB 		= new JPanel(); 
			JPanel jpNorth 			= new JPanel(); 
			JPanel jpSouth 			= new JPanel(); 
			JPanel jpCenter 		= new JPanel();

			jpSoundDB.setLayout(new BorderLayout());
			
			// The instrument list is rebuilt from ListenerManager.getInstrumentNames() each time
			// the picker opens, so it reflects the names available at that moment.
			final JList jlSound=new JList(ListenerManager.getInstrumentNames());
			jlSound.setVisibleRowCount(20);
						
			JScrollPane jspSound=new JScrollPane();
			jspSound.setViewportView(jlSound);

			JButton jbYES = new JButton("  OK  ");
			JButton jbNO = new JButton("CANCEL");
				
			jpSouth.add(jbYES);
			jpSouth.add(jbNO);

			jbYES.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent ae) {
				
					// The chosen instrument name goes into column 3 ("Current Value") of the row
					// currently selected in the event-sound table. With no instrument or no row
					// chosen, the table is left unchanged.
					String sValue=(String)jlSound.getSelectedValue();
					
					if(sValue != null && jtEventSoundInfo.getSelectedRow() >= 0)
						dtmEventSoundInfo.setValueAt(sValue,jtEventSoundInfo.getSelectedRow(),3);
					
					jfSoundDB.setVisible(false);
				}
			});

			jbNO.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent ae) {
					jfSoundDB.setVisible(false);
				}
			});

			jpNorth.add(new JLabel("SOUND  "));
			jpCenter.add(jspSound);
	
			jpSoundDB.add(jpNorth , "North");
			jpSoundDB.add(jpSouth,"South");
			jpSoundDB.add(jpCenter,"Center");

			// The new panel replaces the one of the last opening.
			jfSoundDB.setContentPane(jpSoundDB);
			
			// The picker is placed at screen position 200,100 with a size of 200 by 500 and cannot
			// be resized.
			jfSoundDB.setBounds(200,100,200,500);
			jfSoundDB.setVisible(true);
			
			// The shared frame keeps the listener of its first opening.
			if(jfSoundDB.getWindowListeners().length == 0) {
				jfSoundDB.addWindowListener(new WindowAdapter() {
					public void WindowClosing(WindowEvent we) {
						jfSoundDB.setVisible(false);
					}
				});
			}

			jfSoundDB.setResizable(false);
	}
		
	/**
	 * Sets the Programs-tab hint. focusLost clears only the authentication label, so this hint
	 * stays until another of these components gains focus.
	 */
	private void handleFocus4ProgramsPane(FocusEvent fe) {
			if(fe.getSource()==jbRegister) {
				jlblProgramStatus.setText("Select a New Program, Press '<' to Register");
			}
			else if(fe.getSource()==jbUnregister) {
				jlblProgramStatus.setText("Select a Registered Program, Press '>' to Unregister");
			}
			else if(fe.getSource()==jlRegisteredPrograms) {
				jlblProgramStatus.setText("List of Registered Programs");
			}
			else if(fe.getSource()==jspNewProgramsList) {
				jlblProgramStatus.setText("List of New Programs");
			}
			else if(fe.getSource()==jlNewProgramsList) {
				jlblProgramStatus.setText("List of New Programs");
			}
	}

	private void disableLogout() {
		jbLogout.setEnabled(false);
	}

	private void enableLogout() {
		 jbLogout.setEnabled(true);
	}

	private void disableLogin() {
		jbLogin.setEnabled(false);
	}

	private void enableLogin() {
		 jbLogin.setEnabled(true);
	}

	private void enableRegisterListener() {
		 jbRegisterListener.setEnabled(true);
	}

	private void disableRegisterListener() {
		 jbRegisterListener.setEnabled(false);
	}
	
	private void disableUnRegisterListener() {
		 jbUnregisterListener.setEnabled(false);
	}
	

	private void enableUnregisterListener() {
		 jbUnregisterListener.setEnabled(true);
	}
	
	/**
	 * The Alt hints match the mnemonics set in jbInit: 'I' for Login, 'O' for Logout, 'R' and 'U'
	 * for the listener Register and Unregister buttons.
	 */
	private void handleFocus4AuthenticationPane(FocusEvent fe) {
		if(fe.getSource()==jbLogin) {
			jlblAuthenticationStatus.setText("Press 'Alt-i' to Login");
		}
		else if(fe.getSource()==jbLogout) {
			jlblAuthenticationStatus.setText("Press 'Alt-o' to Logout");
		}
		else if(fe.getSource()==jtfConfServerIPAddress) {
			jlblAuthenticationStatus.setText("Enter Configuration Server IP Address.");
		}
		else if(fe.getSource()==jtfConfServerPortNo) {
			jlblAuthenticationStatus.setText("Enter Configuration Server Port No.");
		}
		else if(fe.getSource()==jtfHostPortNo) {
			jlblAuthenticationStatus.setText("Enter Host Port No.");
		}
		else if(fe.getSource()==jtfHostIPAddress) {
			jlblAuthenticationStatus.setText("Enter Host IP Address.");
		}
		else if(fe.getSource()==jbRegisterListener) {
			jlblAuthenticationStatus.setText("Press 'Alt-R' to Register Listener");
		}
		else if(fe.getSource()==jbUnregisterListener) {
			jlblAuthenticationStatus.setText("Press 'Alt-U' to Unregister Listener");
		}
	}
	
	/**
	 * Only the authentication hint is cleared; the Programs-tab hint keeps its last text.
	 */
	public void focusLost(FocusEvent fe) {
		jlblAuthenticationStatus.setText("");
	}
	
	
	/**
	 * Builds every component and panel, but adds only the Authentication tab; the other three
	 * panels stay detached until showPanes. Panels with a null layout place their children by the
	 * setBounds rectangles. The BorderLayout panels size their header strips from the preferred
	 * heights of 40 and their status strips from 30.
	 */
	private  void jbInit() throws Exception
	{
		try
		{
		///////////////////// MAIN FRAME IMPLEMENTATION /////////////////////
			//MainFrame Initialisation
			this.setState(JFrame.NORMAL);
			this.setTitle("Listener");
		
			//Creating Event Sound Info Panel Table
			dtmEventSoundInfo=new DefaultTableModel() {
				// The column count is fixed at 5 whatever the model stores. Column 1 is declared
				// Boolean so JTable draws the status as a check box. Only column 3 (current value)
				// and column 4 (update) can be edited.
				public int getColumnCount() { return 5; }
				public Class getColumnClass(int index) 
				{
					switch(index) {
	 					case 1:
							return Boolean.class;
						case 0:
						case 2:
						case 3:
						case 4:
						default:
							return String.class;	
					}
				}
				
				public boolean isCellEditable(int iRow,int iColumn) {
					switch(iColumn) {
						case 3:
							return true;
						case 4:
							return true;
						case 0:
						case 1:
						case 2:
						default:
							return false;
					}
				}
			};

			//Initialising Event Sound Info Pannel table and its coloumns
			jtEventSoundInfo  = new JTable(dtmEventSoundInfo);
			// Each addColumn call passes a one-element array. The first call grows the model to
			// one row, and the later calls fill that row with FALSE, "", "" and a JButton.
			dtmEventSoundInfo.addColumn("Event/ Activity",new Object[] {""});
			dtmEventSoundInfo.addColumn("Status",new Object[] {Boolean.FALSE});
			dtmEventSoundInfo.addColumn("Default Value",new Object[] {""});
			dtmEventSoundInfo.addColumn("Current Value",new Object[] {""});
			dtmEventSoundInfo.addColumn("Update",new Object[] {new JButton ()});

			// These lists replace the ones created with the fields, so later uses, including the
			// focus listeners attached in addListeners, reach lists backed by the models.
			jlRegisteredPrograms=new JList(dlmRegisteredPrograms);
			jlNewProgramsList=new JList(dlmNewProgramsList);
			jlRecordedPrograms=new JList(dlmRecordedPrograms);
			jlOrdinaryPrograms=new JList(dlmOrdinaryPrograms);
			
			//Setting the Program Lists to be Single Selection Lists
			jlRegisteredPrograms.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			jlNewProgramsList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			jlRecordedPrograms.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			jlOrdinaryPrograms.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		
			//AuthenticationPane
			jpAuthentication.setToolTipText("Authentication");
			jpAuthentication.setLayout(blAuthentication);
			
			//Header Panel
			jpHeader.setBorder(BorderFactory.createEtchedBorder());
			jpHeader.setMinimumSize(new Dimension(400, 40));
			jpHeader.setPreferredSize(new Dimension(400, 40));
			
			//Label for Host Port No
			jlblHostPortNo.setBounds(new Rectangle(41, 85, 98, 29));
			
			//Button for Logout
			jbLogout.setText("Logout");
			jbLogout.addActionListener(new MainFrame_jbLogout_actionAdapter(this));
			jbLogout.setBounds(new Rectangle(476, 34, 79, 30));
			jbLogout.setToolTipText("Logout");
			jbLogout.setActionCommand("LOGOUT");
			jbLogout.setMnemonic('O');
			
			//Field for feeding Host IP Address
			jtfHostIPAddress.setBorder(BorderFactory.createLineBorder(Color.black));
			jtfHostIPAddress.setOpaque(true);
			jtfHostIPAddress.setToolTipText("Host IP Address");
			jtfHostIPAddress.setBounds(new Rectangle(371, 34, 118, 31));
			
			//Panel for Authentication Input Fields
			jpNetworkInputs.setLayout(null);
			jpNetworkInputs.setBorder(BorderFactory.createEtchedBorder());
			
			jpNetworkInfo.setLayout(blNetworkInfo);
			
			//Label for Configuration Server IP Address
			jlblConfServerIPAddress.setBounds(new Rectangle(41, 136, 182, 31));
					
			//Field for feeding Host Port No
			jtfHostPortNo.setBorder(BorderFactory.createLineBorder(Color.black));
			jtfHostPortNo.setDebugGraphicsOptions(0);
			jtfHostPortNo.setToolTipText("Host Port No");
			jtfHostPortNo.setBounds(new Rectangle(371, 85, 118, 31));
			
			//Field for feeding Configuration Server IP Address
			jtfConfServerIPAddress.setBorder(BorderFactory.createLineBorder(Color.black));
			jtfConfServerIPAddress.setToolTipText("Configuration Server IP Address");
			jtfConfServerIPAddress.setBounds(new Rectangle(371, 136, 118, 31));
			
			//Authentication Status Panel
			jpStatus.setBorder(BorderFactory.createEtchedBorder());
			jpStatus.setMinimumSize(new Dimension(400, 30));
			jpStatus.setPreferredSize(new Dimension(400, 30));
			
			// Configuration Server Port Number Label
			jlblConfServerPortNo.setBounds(new Rectangle(41, 186, 182, 28));
			
			jbLogin.setBounds(new Rectangle(375, 34, 81, 30));
			jbLogin.setToolTipText("Login");
			jbLogin.setActionCommand("LOGIN");
			jbLogin.setMnemonic('I');
			jbLogin.setText("Login");
			jbLogin.addActionListener(new MainFrame_jbLogin_actionAdapter(this));

			//Text Field for feeding Configuration Server Port No
			jtfConfServerPortNo.setBorder(BorderFactory.createLineBorder(Color.black));
			jtfConfServerPortNo.setToolTipText("Configuration Server Port No");
			jtfConfServerPortNo.setBounds(new Rectangle(371, 186, 118, 31));
			jlblHeader.setFont(new Font("SansSerif", Font.BOLD, 16));
			jlblHeader.setBorder(null);
			jlblHeader.setDebugGraphicsOptions(0);
			jlblHeader.setToolTipText("");
			jlblHeader.setText("Listener Network Information");

			//Label for Displaying - Host IP Address
			jlblHostIPAddress.setBounds(new Rectangle(41, 34, 118, 45));
			
			//Panel for Registration
			jpRegister.setBorder(BorderFactory.createEtchedBorder());
			jpRegister.setMinimumSize(new Dimension(400, 100));
			jpRegister.setPreferredSize(new Dimension(400, 100));
			jpRegister.setLayout(null);
			
			jpPrograms.setLayout(blPrograms);
			
			jpProgramInfoHeader.setBorder(BorderFactory.createEtchedBorder());
			jpProgramInfoHeader.setMinimumSize(new Dimension(600, 40));
			jpProgramInfoHeader.setPreferredSize(new Dimension(600, 40));
			jlblProgramInfoHeader.setFont(new Font("SansSerif", Font.BOLD, 16));
			jlblProgramInfoHeader.setHorizontalAlignment(SwingConstants.CENTER);
			jlblProgramInfoHeader.setText("Program Details");
			
			jpProgramInfoStatus.setBorder(BorderFactory.createEtchedBorder());
			jpProgramInfoStatus.setMinimumSize(new Dimension(600, 30));
			jpProgramInfoStatus.setPreferredSize(new Dimension(600, 30));
			jlblProgramStatus.setHorizontalAlignment(SwingConstants.LEFT);
			jlblProgramStatus.setHorizontalTextPosition(SwingConstants.LEFT);
			jlblProgramStatus.setText("");
			
			jlblAuthenticationStatus.setHorizontalAlignment(SwingConstants.LEFT);
			jlblAuthenticationStatus.setHorizontalTextPosition(SwingConstants.LEFT);
			jlblAuthenticationStatus.setText("");
			
			jpProgramsList.setLayout(null);
			
			jspRegisteredPrograms.setBorder(BorderFactory.createEtchedBorder());
			jspRegisteredPrograms.setToolTipText("Registered Programs");
			jspRegisteredPrograms.setBounds(new Rectangle(43, 84, 201, 153));
			
			jspNewProgramsList.setToolTipText("New Programs");
			jspNewProgramsList.setBounds(new Rectangle(351, 85, 192, 155));
			jspNewProgramsList.setBorder(BorderFactory.createEtchedBorder());
			
			// Tab order in the Programs tab forms a loop: registered list, Unregister, Register,
			// new-programs list, the Programs panel, then the registered list again.
			jlNewProgramsList.setNextFocusableComponent(jpPrograms);
			jlNewProgramsList.setToolTipText("New Programs");
			jlRegisteredPrograms.setBorder(null);
			jlRegisteredPrograms.setNextFocusableComponent(jbUnregister);
			jlRegisteredPrograms.setToolTipText("Registered Programs");
			
			jbUnregister.setBounds(new Rectangle(262, 119, 75, 21));
			jbUnregister.setNextFocusableComponent(jbRegister);
			jbUnregister.setToolTipText("Unregister Program");
			jbUnregister.setActionCommand("Unregister");
			jbUnregister.setMnemonic('>');
			jbUnregister.setText(">>");
			jbUnregister.addActionListener(new MainFrame_jbUnregister_actionAdapter(this));
			
			jbRegister.setText("<<");
			jbRegister.addActionListener(new MainFrame_jbRegister_actionAdapter(this));
			jbRegister.setBounds(new Rectangle(261, 173, 75, 21));
			jbRegister.setNextFocusableComponent(jlNewProgramsList);
			jbRegister.setToolTipText("Register Program");
			jbRegister.setActionCommand("Register");
			jbRegister.setMnemonic('<');
			
			jpProgramsList.setBorder(BorderFactory.createEtchedBorder());
			
			jlblRegisteredPrograms.setHorizontalAlignment(SwingConstants.CENTER);
			jlblRegisteredPrograms.setText("Registered Programs");
			jlblRegisteredPrograms.setBounds(new Rectangle(42, 38, 201, 32));
			
			jlblNewPrograms.setHorizontalAlignment(SwingConstants.CENTER);
			jlblNewPrograms.setText("UnRegistered Programs");
			jlblNewPrograms.setBounds(new Rectangle(351, 39, 190, 35));
			
			jpEventSoundInfoStatus.setBorder(BorderFactory.createEtchedBorder());
			jpEventSoundInfoStatus.setMinimumSize(new Dimension(600, 30));
			jpEventSoundInfoStatus.setPreferredSize(new Dimension(600, 30));

			jlblEventSoundInfoStatus.setHorizontalAlignment(SwingConstants.LEFT);
			jlblEventSoundInfoStatus.setHorizontalTextPosition(SwingConstants.LEFT);
			jlblEventSoundInfoStatus.setText("");
			
			jpEventSoundInfo.setLayout(blEventSoundInfo);
			jpEventSoundMapping.setLayout(null);
			jpEventSoundMapping.setBorder(BorderFactory.createEtchedBorder());
			jlblEventInfoHeader.setFont(new Font("SansSerif", Font.BOLD, 16));
			jlblEventInfoHeader.setHorizontalAlignment(SwingConstants.CENTER);
			jlblEventInfoHeader.setText("Event-Sound Mapping Information");
			jpEventInfoHeader.setBorder(BorderFactory.createEtchedBorder());
			jpEventInfoHeader.setMinimumSize(new Dimension(600, 40));
			jpEventInfoHeader.setPreferredSize(new Dimension(600, 40));
			
			jlblProgram.setText("Program");
			jlblProgram.setBounds(new Rectangle(153, 16, 142, 30));
			
			// Selecting -1 on the still-empty box leaves nothing chosen. The first addItem in
			// initialiseEventSoundInfo then makes "Select Program" the selection without firing
			// the listener, which is added later.
			jcbProgramsList.setSelectedIndex(-1);
			jcbProgramsList.setBounds(new Rectangle(314, 16, 172, 30));
			
			jspEventSoundInfo.setBorder(BorderFactory.createEtchedBorder());
			jspEventSoundInfo.setBounds(new Rectangle(14, 71, 558, 233));
			jtEventSoundInfo.setToolTipText("Event Sound Info");
			
			jbUpdate.setBounds(new Rectangle(236, 319, 106, 32));
			jbUpdate.setToolTipText("Update Event Sound Info");
			jbUpdate.setActionCommand("Update");
			jbUpdate.setMnemonic('U');
			jbUpdate.setText("Update");
			jbUpdate.addActionListener(new MainFrame_jbUpdate_actionAdapter(this));
			
			jlblRecordedProgram.setBounds(new Rectangle(42, 38, 201, 32));
			jlblRecordedProgram.setText("Recorded Programs");
			jlblRecordedProgram.setHorizontalAlignment(SwingConstants.CENTER);

			jspOrdinaryPrograms.setBorder(BorderFactory.createEtchedBorder());
			jspOrdinaryPrograms.setBounds(new Rectangle(351, 85, 192, 155));
			jspOrdinaryPrograms.setToolTipText("New Programs");
			
			jspRecordedPrograms.setBorder(BorderFactory.createEtchedBorder());
			jspRecordedPrograms.setToolTipText("Recorded Programs");
			jspRecordedPrograms.setBounds(new Rectangle(43, 84, 201, 153));
			
			jlRecordedPrograms.setBorder(null);
			jlRecordedPrograms.setToolTipText("Recorded Programs");
			
			jlOrdinaryPrograms.setToolTipText("New Programs");
			jpRecorderStatus.setBorder(BorderFactory.createEtchedBorder());
			jpRecorderStatus.setMinimumSize(new Dimension(600, 30));
		
			jpRecorderStatus.setPreferredSize(new Dimension(600, 30));
			jlblRecorderStatus.setHorizontalAlignment(SwingConstants.LEFT);
			jlblRecorderStatus.setHorizontalTextPosition(SwingConstants.LEFT);
			jlblRecorderStatus.setText("");
			jpRecorder.setLayout(blRecorder);
			// The recorder's "<<" and ">>" buttons reuse the Programs tab's positions, action
			// commands, mnemonics and tooltips; only their adapters differ.
			jbAddRecordedProgram.setText("<<");
			jbAddRecordedProgram.addActionListener(new MainFrame_jbAddRecordedProgram_actionAdapter(this));
			jbAddRecordedProgram.setBounds(new Rectangle(261, 173, 75, 21));
			jbAddRecordedProgram.setToolTipText("Register Program");
			jbAddRecordedProgram.setActionCommand("Register");
			jbAddRecordedProgram.setMnemonic('<');
			jlblUnrecordedPrograms.setHorizontalAlignment(SwingConstants.CENTER);
			jlblUnrecordedPrograms.setText("New Programs");
			jlblUnrecordedPrograms.setBounds(new Rectangle(351, 39, 190, 35));
			jpRecorderInfo.setLayout(null);
			jpRecorderInfo.setBorder(BorderFactory.createEtchedBorder());
			jlblRecorderHeader.setFont(new Font("SansSerif", Font.BOLD, 16));
			jlblRecorderHeader.setHorizontalAlignment(SwingConstants.CENTER);
			jlblRecorderHeader.setText("Recorder");
			jpRecorderHeader.setBorder(BorderFactory.createEtchedBorder());
			jpRecorderHeader.setMinimumSize(new Dimension(600, 40));
			jpRecorderHeader.setPreferredSize(new Dimension(600, 40));
			jbRemoveRecordedProgram.setBounds(new Rectangle(262, 119, 75, 21));
			jbRemoveRecordedProgram.setToolTipText("Unregister Program");
			jbRemoveRecordedProgram.setActionCommand("Unregister");
			jbRemoveRecordedProgram.setMnemonic('>');
			jbRemoveRecordedProgram.setText(">>");
			jbRemoveRecordedProgram.addActionListener(new MainFrame_jbRemoveRecordedProgram_actionAdapter(this));
			jpRecorder.setToolTipText("Recorder");
			jbPlay.setBounds(new Rectangle(45, 262, 81, 26));
			jbPlay.setToolTipText("Play Recorded Program");
			jbPlay.setMnemonic('P');
			jbPlay.setText("Play");
			jbPlay.addActionListener(new MainFrame_jbPlay_actionAdapter(this));
			jbStop.setText("Stop");
			jbStop.addActionListener(new MainFrame_jbStop_actionAdapter(this));
			jbStop.setBounds(new Rectangle(152, 262, 81, 26));
			jbStop.setToolTipText("Stop Playing Program");
			jbStop.setMnemonic('S');
			jpPrograms.setNextFocusableComponent(jlRegisteredPrograms);
			jbUnregisterListener.setMnemonic('U');
			// These commands are overwritten by addListeners, which runs after jbInit, with
			// "Unregister Listener" and "Register Listener".
			jbUnregisterListener.setActionCommand("LOGOUT");
			jbUnregisterListener.setToolTipText("Unregister Listener");
			jbUnregisterListener.setBounds(new Rectangle(165, 34, 113, 30));
			jbUnregisterListener.setText("Unregister");
			jbUnregisterListener.addActionListener(new MainFrame_jbUnregisterListener_actionAdapter(this));
			jbRegisterListener.setText("Register");
			jbRegisterListener.addActionListener(new MainFrame_jbRegisterListener_actionAdapter(this));
			jbRegisterListener.setMnemonic('R');
			jbRegisterListener.setActionCommand("LOGIN");
			jbRegisterListener.setToolTipText("Register Listener");
			jbRegisterListener.setBounds(new Rectangle(36, 34, 107, 30));
			this.getContentPane().add(jtpMain, BorderLayout.CENTER);
			// Only the Authentication tab exists at start, at index 0. showPanes appends the
			// others at indices 1, 2 and 3.
			jtpMain.add(jpAuthentication, "Authentication");

			jpRegister.add(jbRegisterListener, null);
			jpRegister.add(jbUnregisterListener, null);
			jpRegister.add(jbLogin, null);
			jpRegister.add(jbLogout, null);
			jpNetworkInfo.add(jpNetworkInputs, BorderLayout.CENTER);
			jpNetworkInfo.add(jpRegister, BorderLayout.SOUTH);
			jpNetworkInputs.add(jtfHostIPAddress, null);
			jpNetworkInputs.add(jtfHostPortNo, null);
			jpNetworkInputs.add(jtfConfServerIPAddress, null);
			jpNetworkInputs.add(jtfConfServerPortNo, null);
			jpNetworkInputs.add(jlblHostIPAddress, null);
			jpNetworkInputs.add(jlblHostPortNo, null);
			jpNetworkInputs.add(jlblConfServerIPAddress, null);
			jpNetworkInputs.add(jlblConfServerPortNo, null);
			jpAuthentication.add(jpStatus, BorderLayout.SOUTH);
			jpAuthentication.add(jpHeader, BorderLayout.NORTH);
			jpHeader.add(jlblHeader, null);
			jpAuthentication.add(jpNetworkInfo, BorderLayout.CENTER);
			jpPrograms.add(jpProgramInfoHeader, BorderLayout.NORTH);
			jpProgramInfoHeader.add(jlblProgramInfoHeader, null);
			jpPrograms.add(jpProgramInfoStatus, BorderLayout.SOUTH);
			jpProgramInfoStatus.add(jlblProgramStatus, null);
			jpStatus.add(jlblAuthenticationStatus, null);
			jpPrograms.add(jpProgramsList, BorderLayout.CENTER);
			jpProgramsList.add(jspRegisteredPrograms, null);
			jspRegisteredPrograms.getViewport().add(jlRegisteredPrograms, null);
			jpProgramsList.add(jspNewProgramsList, null);
			jpProgramsList.add(jbUnregister, null);
			jspNewProgramsList.getViewport().add(jlNewProgramsList, null);
			jpProgramsList.add(jbRegister, null);
			jpProgramsList.add(jlblRegisteredPrograms, null);
			jpProgramsList.add(jlblNewPrograms, null);
			jpEventSoundInfo.add(jpEventInfoHeader, BorderLayout.NORTH);
			jpEventInfoHeader.add(jlblEventInfoHeader, null);
			jpEventSoundInfo.add(jpEventSoundInfoStatus, BorderLayout.SOUTH);
			jpEventSoundInfoStatus.add(jlblEventSoundInfoStatus, null);
			jpEventSoundInfo.add(jpEventSoundMapping, BorderLayout.CENTER);
			jpEventSoundMapping.add(jspEventSoundInfo, null);
			jspEventSoundInfo.getViewport().add(jtEventSoundInfo, null);
			jpEventSoundMapping.add(jcbProgramsList, null);
			jpEventSoundMapping.add(jlblProgram, null);
			jpEventSoundMapping.add(jbUpdate, null);
			jpRecorder.add(jpRecorderHeader, BorderLayout.NORTH);
			jpRecorderHeader.add(jlblRecorderHeader, null);
			jpRecorder.add(jpRecorderStatus, BorderLayout.SOUTH);
			jpRecorderStatus.add(jlblRecorderStatus, null);
			jpRecorder.add(jpRecorderInfo, BorderLayout.CENTER);
			jpRecorderInfo.add(jspRecordedPrograms, null);
			jpRecorderInfo.add(jspOrdinaryPrograms, null);
			jpRecorderInfo.add(jbRemoveRecordedProgram, null);
			jpRecorderInfo.add(jbAddRecordedProgram, null);
			jpRecorderInfo.add(jlblRecordedProgram, null);
			jpRecorderInfo.add(jlblUnrecordedPrograms, null);
			jspOrdinaryPrograms.setViewportView(jlOrdinaryPrograms);
			jspRecordedPrograms.setViewportView(jlRecordedPrograms);
			jpRecorderInfo.add(jbPlay, null);
			jpRecorderInfo.add(jbStop, null);
			
			jtEventSoundInfo.setModel(dtmEventSoundInfo);
			// All four authentication buttons start off, and the stored registration state then
			// turns on the allowed ones.
			disableRegistrationFields();
			initialiseRegistrationFields();
			// Editors and the renderer are attached only after the last addColumn. Each column
			// change makes the table recreate its columns and drops any editors set on them
			// earlier.
			initialiseEventSoundInfoTable();
			addWindowListener(this);

		}
		catch(Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Fills the recorder lists and reads the registered-program model, so it must run after login
	 * has filled that model. For example, registered A, B, C with recorded B gives an ordinary
	 * list of A, C. With a null recorded list, every registered program becomes ordinary.
	 */
	private void initialiseRecorderPane() {
		
		Vector vRecordedPrograms=objLM.getRecordedPrograms();
		
		if(vRecordedPrograms!=null) {
			System.out.println("Recorded programs Size : "+vRecordedPrograms.size());
			
			for(int iLoop=0;iLoop<vRecordedPrograms.size();iLoop++) {
				dlmRecordedPrograms.addElement(vRecordedPrograms.get(iLoop));
			}
		}
		else {
			System.out.println("Recorded programs is NULL : ");
		}
		
		Enumeration enumRP=dlmRegisteredPrograms.elements();
		Vector vRegisteredPrograms=new Vector();
		System.out.println("Registered programs Size : "+vRegisteredPrograms.size());
		
		while(enumRP.hasMoreElements()) {
			vRegisteredPrograms.add(enumRP.nextElement());
		}
		
		for(int iLoop=0;iLoop<vRegisteredPrograms.size();iLoop++) {			
			if(vRecordedPrograms==null || !vRecordedPrograms.contains(vRegisteredPrograms.get(iLoop))) {
				System.out.println(vRegisteredPrograms.get(iLoop)+" : ordinary programs");
				dlmOrdinaryPrograms.addElement(vRegisteredPrograms.get(iLoop));
			}
		}
	}

	/**
	 * Fills the combo box with the placeholder and then the registered programs. The item listener
	 * is attached only afterwards, so filling the box loads no mappings.
	 */
	private void initialiseEventSoundInfo() {
		
		jcbProgramsList.addItem("Select Program");
		
		for(int iLoop=0;iLoop<dlmRegisteredPrograms.size();iLoop++) {
			jcbProgramsList.addItem(dlmRegisteredPrograms.getElementAt(iLoop));
		}

		jcbProgramsList.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent ie) {
				for(int iLoop = 0; iLoop < dtmEventSoundInfo.getRowCount();iLoop++) {
					dtmEventSoundInfo.removeRow(iLoop);
				}	

				// Index 0 is the placeholder. Any other choice fetches that program's mappings
				// from the manager, one Vector per event, and sizes the table to match.
				if(jcbProgramsList.getSelectedIndex()!=0) {
					Vector vEventSoundMappings=objLM.getEventSoundMappings((String)jcbProgramsList.getSelectedItem());
				
					System.out.println("Size of Event Sound Mappings Length : "+vEventSoundMappings.size());
				
					//Setting the Length of table
					dtmEventSoundInfo.setRowCount(vEventSoundMappings.size());

					for(int iLoop=0;iLoop<vEventSoundMappings.size();iLoop++) {
						Vector vESM=(Vector)vEventSoundMappings.get(iLoop);
						
						// Table columns take fields 0 (event), 7 (status), 4 (default value) and 1
						// (current value) of each mapping Vector; column 4 is not set here.
						dtmEventSoundInfo.setValueAt(vESM.get(0),iLoop,0);
						dtmEventSoundInfo.setValueAt(vESM.get(7),iLoop,1);
						dtmEventSoundInfo.setValueAt(vESM.get(4),iLoop,2);
						dtmEventSoundInfo.setValueAt(vESM.get(1),iLoop,3);
			
					} //End of for loop
				} //End of if loop
				else  //No Program is selected
					dtmEventSoundInfo.setRowCount(0);
			} //End of Item State Changed	
		});
	}
	
	/**
	 * If the program being removed is the one shown, the table is emptied and the placeholder
	 * selected first. Otherwise removing the selected item would move the selection to a
	 * neighbouring program and load its mappings. The match here ignores case.
	 */
	private void removeProgramFromEventSoundTab(String sProgramName) {	
		//Selected value is the one which is being removed
		if(((String)jcbProgramsList.getSelectedItem()).equalsIgnoreCase(sProgramName) ) {
			dtmEventSoundInfo.setRowCount(0);
			jcbProgramsList.setSelectedIndex(0);
			jcbProgramsList.removeItem(sProgramName);
		}
		else 
			jcbProgramsList.removeItem(sProgramName);
		
	}
	
	private void addProgramIntoEventSoundTab(String sProgramName) {
		// Appended after the existing items, so index 0 remains the placeholder.
		jcbProgramsList.addItem(sProgramName);
	}

	private void initialiseEventSoundInfoTable() {

		// Columns 0, 2 and 3 edit through a TableField wrapped in a DefaultCellEditor, and column
		// 4 uses SoundCellEditor and SoundCellRenderer. The model marks columns 0 and 2 read-only,
		// so only the editors for columns 3 and 4 are ever used.
		jtEventSoundInfo.getColumnModel().getColumn(0).setCellEditor(new DefaultCellEditor(new TableField()));
		jtEventSoundInfo.getColumnModel().getColumn(2).setCellEditor(new DefaultCellEditor(new TableField()));
		jtEventSoundInfo.getColumnModel().getColumn(3).setCellEditor(new DefaultCellEditor(new TableField()));
		jtEventSoundInfo.getColumnModel().getColumn(4).setCellEditor(new SoundCellEditor());
		jtEventSoundInfo.getColumnModel().getColumn(4).setCellRenderer(new SoundCellRenderer());
	}

	/**
	 * Appends the three tabs after Authentication and switches to Program Info at index 1;
	 * removePanes depends on this order.
	 */
	public void showPanes() {
		
		jtpMain.add(jpPrograms, "Program Info");
		jtpMain.add(jpEventSoundInfo, "Event-Sound Info");
		jtpMain.add(jpRecorder, "Recorder");
		
		jtpMain.setSelectedIndex(1);
	}

	public void removePanes() {
		
		// Removes tabs from the highest index down so each index still points at the intended tab.
		// This assumes showPanes has run, since otherwise there is no tab at index 3.
		jtpMain.remove(3);
		jtpMain.remove(2);
		jtpMain.remove(1);
	}
	
	//Try to Initialise configuration server and Host port Details
	public void initialiseRegistrationFields() {
		String[] sConfServerInfo	= objLM.getConfigServerInfo();
		String[] sListenerInfo	= objLM.getListenerInfo();
		
		if(sConfServerInfo[0]!=null && sListenerInfo[0] !=null) {
			jtfConfServerIPAddress.setText(sConfServerInfo[0]);
			jtfConfServerPortNo.setText(sConfServerInfo[1]);
			jtfHostIPAddress.setText(sListenerInfo[0]);
			jtfHostPortNo.setText(sListenerInfo[1]);
			
			disableRegisterListener();
			enableUnregisterListener();
			enableLogin();
		}
		else {
			disableLogout();
			disableLogin();
			disableUnRegisterListener();
			enableRegisterListener();
		}
	}

	public static void main(String args[]) {
		// Shows the frame at 100,100 with a size of 600 by 500; all further work happens in the
		// event handlers.
		MainFrame objMF=new MainFrame();
		
		objMF.setBounds(100,100,600,500);
		objMF.setVisible(true);
		objMF.show();
	}
	
	/**
	 * "SUCCESS" when the four fields are filled and both ports are whole numbers, else the hint
	 * for the first field at fault.
	 */
	private String validateRegistrationFields() {
		// Fields and hints are paired by index and checked in order, and the first failure wins.
		// For example, a filled server IP with server port "8o8" returns "Enter Configuration
		// Server Port No.". Ports must only be digits after trimming, so "99999" passes. The IP
		// fields only need to be non-blank.
		JTextField[] jtfFields = {jtfConfServerIPAddress, jtfConfServerPortNo, jtfHostIPAddress, jtfHostPortNo};
		String[] sHints = {"Enter Configuration Server IP Address.", "Enter Configuration Server Port No.", "Enter Host IP Address.", "Enter Host Port No."};
		
		for(int iLoop=0;iLoop<jtfFields.length;iLoop++) {
			String sText=jtfFields[iLoop].getText().trim();
			// The ports are the fields at odd positions.
			if(sText.length()==0 || (iLoop%2==1 && !sText.matches("[0-9]+")))
				return sHints[iLoop];
		}
		return "SUCCESS";
	}

	/**
	 * Only on registerListener success do the buttons move on to Unregister and Login. A false
	 * result shows no message and leaves the buttons unchanged.
	 */
	void jbRegisterListener_actionPerformed(ActionEvent e) {

		String sValidatedMessage=validateRegistrationFields();
		
		if(sValidatedMessage.equalsIgnoreCase("SUCCESS")) {
			// The raw field texts are passed on, not the trimmed ones that
			// validateRegistrationFields checked.
			objLM.setNetworkInfo(jtfConfServerIPAddress.getText(),jtfConfServerPortNo.getText(),jtfHostIPAddress.getText(),jtfHostPortNo.getText());

			if(objLM.registerListener()) {
				disableRegisterListener();
				enableUnregisterListener();
				enableLogin();
			}
		} else {
			JOptionPane.showMessageDialog(null,sValidatedMessage,"ERROR",JOptionPane.ERROR_MESSAGE);
		}
	}
	
	private void clearRegistrationFields() {
		jtfConfServerIPAddress.setText("");
		jtfConfServerPortNo.setText("");
		jtfHostIPAddress.setText("");
		jtfHostPortNo.setText("");
	}
	
	/**
	 * On success the fields are emptied and only Register stays enabled. On failure nothing
	 * changes and no message is shown.
	 */
	void jbUnregisterListener_actionPerformed(ActionEvent e) {
		if(objLM.unRegisterListener()) {
			clearRegistrationFields();		
			disableLogin();
			disableLogout();
			disableUnRegisterListener();
			enableRegisterListener();
		}
	}
	
	void jbLogin_actionPerformed(ActionEvent e) {
		
		// loginListener returns a pair: index 0 holds the registered programs and index 1 the
		// programs not yet registered. Both models are filled before initialiseEventSoundInfo and
		// initialiseRecorderPane, because both read the registered model.
		Vector[] vListOfPrograms=objLM.loginListener(jtfHostIPAddress.getText(),jtfHostPortNo.getText());
		
		if(vListOfPrograms!=null) {
			
			enableUnregisterListener();
			disableLogin();
			enableLogout();

			showPanes();

			// Clearing first means the models hold exactly what this login returned.
			dlmRegisteredPrograms.removeAllElements();
			dlmNewProgramsList.removeAllElements();

			for(int iLoop=0;iLoop<vListOfPrograms[0].size();iLoop++) {
				dlmRegisteredPrograms.addElement(vListOfPrograms[0].get(iLoop));
			}

			for(int iLoop=0;iLoop<vListOfPrograms[1].size();iLoop++) {
				dlmNewProgramsList.addElement(vListOfPrograms[1].get(iLoop));
			}
				
			initialiseEventSoundInfo();
			initialiseRecorderPane();
		}	
		else
			System.out.println("Null returned by Login in login_ActionPerformed");
	}
	
	private void clearProgramsPanel() {
		
		dlmNewProgramsList.removeAllElements();
		dlmRegisteredPrograms.removeAllElements();
	}

	void jbLogout_actionPerformed(ActionEvent e) {
		// A successful logout resets the buttons, lists and tabs, shows a dialog, and then exits
		// the program. A failed logout leaves everything unchanged and shows no message.
		if(objLM.logoutListener(jtfHostIPAddress.getText(),jtfHostPortNo.getText())) {
			disableLogout();
			enableLogin();
			this.clearProgramsPanel();
			removePanes();
			JOptionPane.showMessageDialog(null,"Logout Successful !","Logged out",JOptionPane.PLAIN_MESSAGE);
			
			setVisible(false);
			System.exit(0);
		}
	}
	
	/**
	 * After the manager agrees, moves the selected program from the registered list to the new
	 * list and removes it from both recorder lists and the combo box. Nothing happens when no
	 * program is selected.
	 */
	void jbUnregister_actionPerformed(ActionEvent e) {
		
		if(!jlRegisteredPrograms.isSelectionEmpty()) {
			if(objLM.unRegisterProgram((String)jlRegisteredPrograms.getSelectedValue())) {
			
				String sProgramName=(String)jlRegisteredPrograms.getSelectedValue();
			
				dlmNewProgramsList.addElement(sProgramName);
			
				if(dlmOrdinaryPrograms.indexOf(sProgramName)>=0)
					dlmOrdinaryPrograms.removeElement(sProgramName);
		
				if(dlmRecordedPrograms.indexOf(sProgramName)>=0)
					dlmRecordedPrograms.removeElement(sProgramName);
	
				dlmRegisteredPrograms.removeElement(sProgramName);
				
				removeProgramFromEventSoundTab(sProgramName);

				JOptionPane.showMessageDialog(null,"Program '"+sProgramName+"' Unregistered !","PROGRAM REMOVED", JOptionPane.PLAIN_MESSAGE);
			}
			else
				JOptionPane.showMessageDialog(null,"Program Unregistration NOT Successful !","PROGRAM NOT REMOVED",JOptionPane.ERROR_MESSAGE);
		}
	}
	
	void jbRegister_actionPerformed(ActionEvent e) {
		
		if(!jlNewProgramsList.isSelectionEmpty()) {
			if(objLM.registerProgram((String)jlNewProgramsList.getSelectedValue())) {

			String sProgramName=(String)jlNewProgramsList.getSelectedValue();
			
			// A newly registered program goes into the ordinary recorder list, never straight into
			// the recorded one.
			dlmRegisteredPrograms.addElement(sProgramName);
			dlmOrdinaryPrograms.addElement(sProgramName);
			dlmNewProgramsList.removeElement(sProgramName);

			addProgramIntoEventSoundTab(sProgramName);
			
			JOptionPane.showMessageDialog(null,"Program '"+sProgramName+"' Registered !","PROGRAM REGISTERED", JOptionPane.PLAIN_MESSAGE);
			
			}
			else
				JOptionPane.showMessageDialog(null,"Program Registration NOT Successful !","PROGRAM NOT REGISTERED",JOptionPane.ERROR_MESSAGE);
		}
	}
	
	/**
	 * Index 0 means the placeholder is showing, so there is no program whose mappings could be
	 * sent.
	 */
	void jbUpdate_actionPerformed(ActionEvent e) {
		
		if(jcbProgramsList.getSelectedIndex()==0) {
			JOptionPane.showMessageDialog(null,"No Program is Open !","No Program is Open",JOptionPane.ERROR_MESSAGE);
		}
		else {
			// Sends the whole table for the chosen program: event names from column 0 and, for
			// each row, a Vector of current value (column 3), Integer 0, an empty string and the
			// status as a Boolean. A row with status TRUE and current value "Piano" gives
			// ["Piano", 0, "", true].
			Vector vEventNames = new Vector();
			Vector vEventSoundProperties = new Vector();
			
			for(int iLoop=0;iLoop<dtmEventSoundInfo.getRowCount();iLoop++) {

				vEventNames.add(dtmEventSoundInfo.getValueAt(iLoop,0));
				Vector vEventInfo=new Vector();

				vEventInfo.add(0,dtmEventSoundInfo.getValueAt(iLoop,3));
				vEventInfo.add(1,new Integer(0));
				vEventInfo.add(2,"");
				// The status cell may hold a Boolean or text, so its string form is compared. Only
				// "true", in any case and with any padding, gives true; everything else gives
				// false.
				String sSoundStatus=(dtmEventSoundInfo.getValueAt(iLoop,1)).toString();
				
				if(sSoundStatus.trim().equalsIgnoreCase("true"))
					vEventInfo.add(3,new Boolean(sSoundStatus));
				else 
					vEventInfo.add(3,new Boolean(false));
					
				vEventSoundProperties.add(vEventInfo);
			}
	
			objLM.updateProgramMapping((String)jcbProgramsList.getSelectedItem(),vEventNames,vEventSoundProperties);
			// The manager's return value is not read, so this dialog follows every call that
			// returns.
			JOptionPane.showMessageDialog(null,"Event Sound Mappings Updated Successfully !","Event Sound Mappings Updated",JOptionPane.INFORMATION_MESSAGE);
		} //End of Else
		
	}
	
	void jbRemoveRecordedProgram_actionPerformed(ActionEvent e) {
		
		// Moves the selected program to the ordinary list and stops its recording. Adding to the
		// other model leaves this list's selected index valid for removeElementAt.
		if(!jlRecordedPrograms.isSelectionEmpty()) {
			dlmOrdinaryPrograms.addElement(jlRecordedPrograms.getSelectedValue());
			objLM.stopRecording((String)jlRecordedPrograms.getSelectedValue());
			dlmRecordedPrograms.removeElementAt(jlRecordedPrograms.getSelectedIndex());
		}
		
		return;
	}
	
	void jbAddRecordedProgram_actionPerformed(ActionEvent e) {
		
		// Mirrors the removal above: the selected ordinary program moves to the recorded list and
		// recording starts for it.
		if(!jlOrdinaryPrograms.isSelectionEmpty()) {
			dlmRecordedPrograms.addElement(jlOrdinaryPrograms.getSelectedValue());
			objLM.startRecording((String)jlOrdinaryPrograms.getSelectedValue());
			dlmOrdinaryPrograms.removeElementAt(jlOrdinaryPrograms.getSelectedIndex());
		}
		
		return;
	}
	
	/**
	 * Play is disabled and Stop enabled only while playRecordedSound runs, on a thread of its own
	 * so that Stop can be pressed. Both are restored when it ends. A false result is reported as
	 * "not yet recorded".
	 */
	void jbPlay_actionPerformed(ActionEvent e) {
		
		System.out.println("Play actionPerformed");
		jbPlay.setEnabled(false);
		jbStop.setEnabled(true);
		
		// Read on the event thread before the worker starts, so the worker uses the selection at
		// the time of the click. With nothing selected, sProgram is null, playRecordedSound is
		// skipped and bRecorded is true, so no dialog appears and the buttons are restored
		// straight away.
		final String sProgram = (String)jlRecordedPrograms.getSelectedValue();
		new Thread() {
			public void run() {
				if(sProgram != null)
					System.out.println("Program Selected");
				final boolean bRecorded = sProgram == null || objLM.playRecordedSound(sProgram);
				// The dialog and the buttons are handled on the event thread.
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						if(!bRecorded)
							JOptionPane.showMessageDialog(null,"Program not yet recorded !!","Not Available",JOptionPane.INFORMATION_MESSAGE);
						jbPlay.setEnabled(true);
						jbStop.setEnabled(false);
					}
				});
			}
		}.start();
		return;
	}

	void jbStop_actionPerformed(ActionEvent e) {
		// Re-enables Play at once instead of waiting for the play thread; when that thread ends,
		// it sets the same button states again.
		objLM.stopPlayingRecordedProgram();
		jbPlay.setEnabled(true);		
		jbStop.setEnabled(false);
		return;
	}	
}
