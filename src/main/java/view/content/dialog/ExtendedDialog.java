/*
 * Builds a Swing dialog that shows the status of a mirror group as a grid of labels: a primary
 * section in green and a secondary section in gray, plus optional synchronized-process and
 * remote-process blocks chosen by two flags. showDialog records the primary flag, rebuilds the
 * grid with init, hands over to the inherited showDialog and then makes the dialog visible. init
 * places every cell through createLabel, which moves a shared column/row cursor and collects each
 * empty-text label as a value slot. updateData later fills those slots in creation order from a
 * row of strings, formatting time, date and open-record values. On the first fill it restores the
 * size and location that closing saves under the same preferences key.
 */
package view.content.dialog;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Point;
import java.awt.event.KeyListener;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.MatteBorder;

import messages.Messages;

import model.AS400Connection;
import model.Preferences;

import view.UpdateGlassPanel;

/**
 * Dialog whose grid is rebuilt on every showDialog call, so one instance can be shown again with a
 * different flag combination.
 */
public class ExtendedDialog
    extends
        AbstractDataDialog
{
    private static final long serialVersionUID = 1L;

    /**
     * Value labels, meaning those created with empty text, kept in creation order; updateData
     * writes row element i into entry i. Without either block there are 35, the synchronized block
     * adds 11 and the remote block adds 8, so a row needs 35 to 54 elements depending on the
     * flags.
     */
    private List<JLabel> _labels;
    /**
     * Every component added by the last init, including _panel itself, so the next init can detach
     * all of them before it builds new ones.
     */
    private List<JComponent> _comps;
    /**
     * One grid panel, created in the constructor and refilled by each init.
     */
    private JPanel       _panel;

    private Color _green   = new Color( 129, 181, 63 );
    private Color _gray    = Color.LIGHT_GRAY;

    /**
     * Grid cursor: _x is the next free column and _y the current row. createLabel advances _x by
     * each label's width, and the trailing _y++ calls in init move to the next row.
     */
    private int   _x;
    private int   _y;
    /**
     * Columns per row. Every row in init adds widths that total 13, for example 1+1+6+1+1+1+1+1,
     * so the next label finds _x at 13 and wraps to column 0. A row that totals less would make
     * the following row start in the middle of the grid.
     */
    private int   columnCount = 13;

    /**
     * Set by showDialog and only read back through getPrimary.
     */
    private boolean _primary;

    /**
     * Tags stored as label names. createLabel styles HEADER labels, and updateData reads TIME,
     * DATE and OPEN_RECORDS back to choose how to format a value.
     */
    private final String TIME = "TIME";
    private final String DATE = "DATE";
    private final String OPEN_RECORDS = "OPEN_RECORDS";
    private final String HEADER = "HEADER";

    
    
    public ExtendedDialog()
    {
        super();
        
        setTitle( Messages.getString( "PrimaryTablePopupMenu.ExtendedView" ) );
        _panel = new JPanel();
    }



    /**
     * Rebuilds the whole grid for the given flags. sync and rmt must be non-null, and only the
     * exact value "J" adds the synchronized or remote block. Each createLabel call is one cell,
     * and a trailing _y++ ends a row.
     */
    private void init( String sync, String rmt )
    {
        // Detaches the previous grid before the lists are replaced, because the new lists no
        // longer reference the old labels. Without this step the old labels would stay in the
        // panel beside the new ones. On a JDialog, remove forwards to the content pane, which is
        // where _panel sits.
        if( _comps != null )
        {
            for( JComponent comp : _comps )
            {
                remove(comp);
                _panel.remove(comp);
            }
        }

        _y        = 0;
        _x        = 0;

        _comps      = new ArrayList<JComponent>();
        _labels     = new ArrayList<JLabel>();
        // Listing _panel lets the next init take it out of the content pane before it is added
        // again at the end.
        _comps.add( _panel );
        
        // This size holds only until the first updateData calls open.
        this.setSize( 750, 560 );
        this.setResizable( true );

        setLayout( new BorderLayout() );

        GridBagLayout gbl = new GridBagLayout();
        gbl.minimumLayoutSize( _panel );
        _panel.setLayout(gbl);

        // The header spans all 13 columns. Because it sits at row 0, createLabel gives it the only
        // top border in the grid.
        createLabel( Messages.getString( "ContentHeaderPanel.Primary" ), columnCount,  _green, true, HEADER );_y++;
        // Each process row puts the status value in the 6-column empty cell after Status. The
        // empty cells after Max and Akt hold the other two values of the row.
        createLabel( Messages.getString( "ExtendedDialog.SendProcess" ), 1,  _green, false, null );
        createLabel( Messages.getString( "ExtendedDialog.Status" ), 1,  _green, false, null );
        createLabel( "", 6,  _green, false, null );
        createLabel( Messages.getString( "ExtendedDialog.ASP" ), 1,  _green, false, null );
        createLabel( Messages.getString( "ExtendedDialog.Max" ), 1,  _green, false, null );
        createLabel( "", 1,  _green, false, null );
        createLabel( Messages.getString( "ExtendedDialog.Akt" ), 1, _green, false, null );
        createLabel( "", 1, _green, false, null );_y++;
        
        // A blank first cell indents the row. The three empty cells, separated by slash labels,
        // are three value slots.
        createLabel( " ", 1, _green, false, null );
        createLabel( Messages.getString( "ExtendedDialog.Job" ), 1, _green, false, null );
        createLabel( "", 1, _green, false, null );
        createLabel( "/", 1, _green, false, null );
        createLabel( "", 1, _green, false, null );
        createLabel( "/", 1, _green, false, null );
        createLabel( "", 1, _green, false, null );
        createLabel( " ", 6,  _green, false, null );_y++;
        
        createLabel( " ", 1,  _green, false, null );
        createLabel( Messages.getString( "ExtendedDialog.DataJournal" ), 1,  _green, false, null );
        createLabel( "", 1,  _green, false, null );
        createLabel( "/", 1, _green, false, null );
        createLabel( "", 1, _green, false, null );
        createLabel( " ", 1,  _green, false, null );
        createLabel( " ", 1, _green, false, null );
        createLabel( " ", 6,  _green, false, null );_y++;
        
        createLabel( " ",1,  _green, false, null );
        createLabel( Messages.getString( "ExtendedDialog.Receiver" ), 1,  _green, false, null );
        createLabel( "", 1,  _green, false, null );
        createLabel( "/", 1, _green, false, null );
        createLabel( "", 1, _green, false, null );
        createLabel( " ", 1,  _green, false, null );
        createLabel( " ", 1, _green, false, null );
        createLabel( " ", 6,  _green, false, null );_y++;
         
        // lower=true on every cell of this row draws a bottom border that closes the block. The
        // DATE and TIME tags make updateData format those two slots.
        createLabel( " ", 1,  _green, true, null );
        createLabel( Messages.getString( "ExtendedDialog.Sent" ), 1, _green, true, null );
        createLabel( Messages.getString( "ExtendedDialog.SequenceNumber" ), 1,  _green, true, null );
        createLabel( "", 6,  _green, true, null );
        createLabel( Messages.getString( "ExtendedDialog.Time" ), 1, _green, true, null );
        createLabel( "",  1, _green, true, DATE );
        createLabel( "/",  1, _green, true, null );
        createLabel( "",  1, _green, true, TIME );_y++;
        
        
        if( sync.equals( "J" ) )
        {
            //Synchronized Process
            createLabel( Messages.getString( "ExtendedDialog.ObjectProcess" ), 1,  _green, false, null );
            createLabel( Messages.getString( "ExtendedDialog.Status" ), 1,  _green, false, null );
            createLabel( "", 6,  _green, false, null );
            createLabel( " ", 1,  _green, false, null );
            createLabel( " ", 1,  _green, false, null );
            createLabel( " ", 1,  _green, false, null );
            createLabel( " ", 1,  _green, false, null );
            createLabel( " ", 1,  _green, false, null );_y++;
            
            createLabel( " ", 1,  _green, false, null );
            createLabel( Messages.getString( "ExtendedDialog.Job" ), 1,  _green, false, null );
            createLabel( "", 1,  _green, false, null );
            createLabel( "/", 1, _green, false, null );
            createLabel( "", 1, _green, false, null );
            createLabel( "/", 1, _green, false, null );
            createLabel( "", 1, _green, false, null );
            createLabel( " ", 6, _green, false, null );_y++;
            
            createLabel( " ", 1,  _green, false, null );
            createLabel( Messages.getString( "ExtendedDialog.AuditJournal" ), 1,  _green, false, null );
            createLabel( "", 1,  _green, false, null );
            createLabel( "/", 1, _green, false, null );
            createLabel( "", 1, _green, false, null );
            createLabel( " ", 1,  _green, false, null );
            createLabel( " ", 1, _green, false, null );
            createLabel( " ", 6,  _green, false, null );_y++;
            
            createLabel( " ",1,  _green, false, null );
            createLabel( Messages.getString( "ExtendedDialog.Receiver" ), 1,  _green, false, null );
            createLabel( "", 1,  _green, false, null );
            createLabel( "/", 1, _green, false, null );
            createLabel( "", 1, _green, false, null );
            createLabel( " ", 1,  _green, false, null );
            createLabel( " ", 1, _green, false, null );
            createLabel( " ", 6,  _green, false, null );_y++;
            
            createLabel( " ",1,  _green, true, null );
            createLabel( Messages.getString( "ExtendedDialog.Synchronized" ), 1, _green, true, null );
            createLabel( Messages.getString( "ExtendedDialog.SequenceNumber" ), 1,  _green, true, null );
            createLabel( "", 6,  _green, true, null );
            createLabel( Messages.getString( "ExtendedDialog.Time" ), 1, _green, true, null );
            createLabel( "",  1, _green, true, DATE );
            createLabel( "/",  1, _green, true, null );
            createLabel( "",  1, _green, true, TIME );_y++;
        }
        
          
        // The secondary header sits at the current _y rather than row 0, so it gets no top border.
        createLabel( Messages.getString( "ContentHeaderPanel.Secondary" ), columnCount, _gray, true, HEADER );_y++;
        
        
        if( rmt.equals( "J" ) )
        {
            //Remote Process
            createLabel( Messages.getString( "ExtendedDialog.RemoteProcess" ), 1,  _gray, false, null );
            createLabel( Messages.getString( "ExtendedDialog.Status" ), 1,  _gray, false, null );
            createLabel( "", 6,  _gray, false, null );
            createLabel( " ", 1,  _gray, false, null );
            createLabel( " ", 1,  _gray, false, null );
            createLabel( " ", 1,  _gray, false, null );
            createLabel( " ", 1,  _gray, false, null );
            createLabel( " ", 1,  _gray, false, null );_y++;
            
            createLabel( " ", 1,  _gray, false, null );
            createLabel( Messages.getString( "ExtendedDialog.Job" ), 1,  _gray, false, null );
            createLabel( "", 1,  _gray, false, null );
            createLabel( "/", 1, _gray, false, null );
            createLabel( "", 1, _gray, false, null );
            createLabel( "/", 1, _gray, false, null );
            createLabel( "", 1, _gray, false, null );
            createLabel( " ", 6, _gray, false, null );_y++;
            
            createLabel( " ", 1,  _gray, false, null );
            createLabel( Messages.getString( "ExtendedDialog.RemoteJournal" ), 1,  _gray, false, null );
            createLabel( "", 1,  _gray, false, null );
            createLabel( "/", 1, _gray, false, null );
            createLabel( "", 1, _gray, false, null );
            createLabel( " ", 1,  _gray, false, null );
            createLabel( " ", 1, _gray, false, null );
            createLabel( " ", 6,  _gray, false, null );_y++;
            
            createLabel( " ",1,  _gray, true, null );
            createLabel( Messages.getString( "ExtendedDialog.Receiver" ), 1,  _gray, true, null );
            createLabel( "", 1,  _gray, true, null );
            createLabel( "/", 1, _gray, true, null );
            createLabel( "", 1, _gray, true, null );
            createLabel( " ", 1,  _gray, true, null );
            createLabel( " ", 1, _gray, true, null );
            createLabel( " ", 6,  _gray, true, null );_y++;
       
        }
        
        
        // The receive block is built for every flag combination, unlike the synchronized and
        // remote blocks.
        createLabel( Messages.getString( "ExtendedDialog.ReceiveProcess" ), 1,  _gray, false, null );
        createLabel( Messages.getString( "ExtendedDialog.Status" ), 1,  _gray, false, null );
        createLabel( "", 6,  _gray, false, null );
        createLabel( Messages.getString( "ExtendedDialog.ASP" ), 1, _gray, false, null );
        createLabel( Messages.getString( "ExtendedDialog.Max" ), 1, _gray, false, null );
        createLabel( "", 1, _gray, false, null );
        createLabel( Messages.getString( "ExtendedDialog.Akt" ), 1, _gray, false, null );
        createLabel( "", 1, _gray, false, null );_y++;
        
        createLabel( " ", 1,  _gray, false, null );
        createLabel( Messages.getString( "ExtendedDialog.Job" ), 1,  _gray, false, null );
        createLabel( "", 1,  _gray, false, null );
        createLabel( "/", 1, _gray, false, null );
        createLabel( "", 1, _gray, false, null );
        createLabel( "/", 1, _gray, false, null );
        createLabel( "", 1, _gray, false, null );
        createLabel( " ", 6, _gray, false, null );_y++;
        
        createLabel( " ", 1,  _gray, false, null );
        createLabel( Messages.getString( "ExtendedDialog.Received" ), 1,  _gray, false, null );
        createLabel( Messages.getString( "ExtendedDialog.SequenceNumber" ), 1,  _gray, false, null );
        createLabel( "", 6,  _gray, false, null );
        createLabel( Messages.getString( "ExtendedDialog.Time" ), 1,  _gray, false, null );
        createLabel( "", 1, _gray, false, DATE );
        createLabel( "/", 1, _gray, false, null );
        createLabel( "", 1, _gray, false, TIME );_y++;
        
        createLabel( " ",1,  _gray, true, null );
        createLabel( Messages.getString( "ExtendedDialog.ReceivedDataRecords" ), 1,  _gray, true, null );
        createLabel( "", 1,  _gray, true, null );
        createLabel( " ", 1, _gray, true, null );
        // The control-records caption takes the 6-wide column that other rows use for a status or
        // sequence value, which keeps the row total at 13.
        createLabel( Messages.getString( "ExtendedDialog.ReceivedControlRecords" ), 6,  _gray, true, null );
        createLabel( "", 1,  _gray, true, null );
        createLabel( " ", 1, _gray, true, null );
        createLabel( " ", 1,  _gray, true, null );_y++;
        
        
        
        createLabel( Messages.getString( "ExtendedDialog.ManufactoringProcess" ), 1,  _gray, false, null );
        createLabel( Messages.getString( "ExtendedDialog.Status" ), 1,  _gray, false, null );
        createLabel( "", 6,  _gray, false, null );
        createLabel( " ", 1, _gray, false, null );
        createLabel( " ", 1, _gray, false, null );
        createLabel( " ", 1, _gray, false, null );
        createLabel( " ", 1, _gray, false, null );
        createLabel( " ", 1,  _gray, false, null );_y++;
        
        createLabel( " ",1,  _gray, false, null );
        createLabel( Messages.getString( "ExtendedDialog.Job" ), 1,  _gray, false, null );
        createLabel( "", 1,  _gray, false, null );
        createLabel( "/", 1, _gray, false, null );
        createLabel( "", 1, _gray, false, null );
        createLabel( "/", 1, _gray, false, null );
        createLabel( "", 1, _gray, false, null );
        createLabel( " ", 6, _gray, false, null );_y++;
        
        createLabel( " ", 1,  _gray, false, null );
        createLabel( Messages.getString( "ExtendedDialog.Manufactored" ), 1,  _gray, false, null );
        createLabel( Messages.getString( "ExtendedDialog.SequenceNumber" ), 1,  _gray, false, null );
        createLabel( "", 6,  _gray, false, null );
        createLabel( Messages.getString( "ExtendedDialog.Time" ), 1,  _gray, false, null );
        createLabel( "", 1, _gray, false, DATE );
        createLabel( "/", 1, _gray, false, null );
        createLabel( "", 1, _gray, false, TIME );_y++;
        
        createLabel( " ", 1,  _gray, false, null );
        createLabel( Messages.getString( "ExtendedDialog.OpenDataRecords" ), 1,  _gray, false, null );
        // Both open-record slots carry OPEN_RECORDS so that updateData colours them by their size.
        createLabel( "", 1, _gray, false, OPEN_RECORDS );
        createLabel( " ", 1,  _gray, false, null );
        createLabel( Messages.getString( "ExtendedDialog.OpenControlRecords" ), 6,  _gray, false, null );
        createLabel( "", 1, _gray, false, OPEN_RECORDS );
        createLabel( " ", 1, _gray, false, null );
        createLabel( " ", 1, _gray, false, null );_y++;
        
        createLabel( " ",1,  _gray, true, null );
        createLabel( Messages.getString( "ExtendedDialog.ManufactoredDataRecords" ), 1,  _gray, true, null );
        createLabel( "", 1,  _gray, true, null );
        createLabel( " ", 1, _gray, true, null );
        createLabel( Messages.getString( "ExtendedDialog.ManufactoredControlRecords" ), 6,  _gray, true, null );
        createLabel( "", 1,  _gray, true, null );
        createLabel( " ", 1, _gray, true, null );
        // The last row has no _y++ because no cell follows it.
        createLabel( " ", 1,  _gray, true, null );
       
        
        // The panel is placed in the center, so it takes up the space of the dialog as it is
        // resized.
        add(_panel, BorderLayout.CENTER);
        
        // A new glass pane is installed on every init.
        UpdateGlassPanel glassPanel = new UpdateGlassPanel();
        setGlassPane( glassPanel );
    }
    
    
    /**
     * Registers the listener on both the grid panel and the dialog, so the same listener receives
     * key events from either component.
     */
    @Override
    public synchronized void addKeyListener( KeyListener l )
    {
        _panel.addKeyListener( l );
        super.addKeyListener( l );
    }



    /**
     * Places one label at the cursor (_x, _y), spanning width columns, and then moves _x past it.
     * Empty text makes the label a value slot, and typ tags it for updateData. weightx grows with
     * width: one column gets 13/100.0 = 0.13 and a 6-wide cell gets 0.78, so wide cells take a
     * matching share of any extra width.
     */
    private void createLabel(String text, int width, Color background, boolean lower, String typ)
    {       
    	GridBagConstraints gbc = new GridBagConstraints();
    	
        gbc.fill = GridBagConstraints.BOTH;
        
        // The wrap happens before the borders are chosen, so the first cell of every row is
        // treated as column 0.
        if( _x >= columnCount )
        {
            _x = 0;
        }
        
        gbc.gridx = _x;
        gbc.gridy = _y;
        gbc.gridwidth = width;
        gbc.gridheight = 1;
        gbc.weightx = (columnCount / 100.0) * width;
        gbc.weighty = 1;
        gbc.ipadx = 0;
        gbc.ipady = 0;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        
        JLabel  label = new JLabel(text);
        label.setBackground( background );
        label.setOpaque( true );
        
        // Borders are black and one pixel wide: bottom on rows flagged lower, top only on row 0,
        // and left and right only on column 0.
        int topB=0,  leftB=0, bottomB=0, rightB=0;
         
        if( lower )
        {
            bottomB=1;
        }
        
        if( _y  == 0 )
        {
            topB=1;
        }
        
        if( _x == 0 )
        {
            rightB=1;
            leftB=1;
        }
        
        label.setBorder(new MatteBorder(topB ,leftB ,bottomB ,rightB ,Color.BLACK ) );
        
        // Labels with text outside column 0 are set to left alignment; value slots and column-0
        // labels keep JLabel's default alignment.
        if( text.length() > 0 && _x != 0 )
        {
            label.setHorizontalAlignment( JLabel.LEFT );
        }
        
        if( typ != null && typ.equals( HEADER ) )
        {
            label.setHorizontalAlignment( JLabel.CENTER );
            label.setFont(new Font("SansSerif", Font.BOLD, 20));
        }
        
        // The name is null for untagged labels, and updateData leaves their values unformatted.
        label.setName( typ );
        
        // Empty labels are the value fields filled by updateData
        if( text.length() == 0 )
        {
            _labels.add(label);
            label.setForeground( Color.BLUE );
        }
        
        _comps.add( label );
        _panel.add( label, gbc );
        _x      += width;
    }

    
    
    /**
     * The order of steps matters: init must run before the inherited showDialog and before any
     * updateData, because _labels is null until the first init. primary is only recorded here and
     * has no effect on the layout.
     */
    public void showDialog(AS400Connection con, Point p, String mirrorGroup, boolean primary, String sync, String rmt )
    {
        _primary = primary;

        init( sync, rmt );

        showDialog( con, p, mirrorGroup );
        setVisible( true );
    }



    /**
     * Writes row element i into value label i. The row must hold at least as many elements as
     * _labels, otherwise Vector.get throws partway through the loop. Any extra elements are
     * ignored.
     */
    public void updateData(Vector<String> row)
    {
        // Read before the loop overwrites the texts. first is true while the first value slot is
        // still empty, and that includes a later row whose first value is itself an empty string.
        boolean first = _labels.get(0).getText().length() == 0;
        for( int i=0;i<_labels.size();i++)
        {
            JLabel label = _labels.get(i);
            
            String s= row.get(i);
            String typ = label.getName();
            
            if( typ != null )
            {
                if( typ.equals( TIME ) )
                {
                    // A five-character time gets a leading zero, and then six characters are split
                    // into three pairs joined by colons. For example "93015" becomes "093015" and
                    // then "09:30:15". Values of any other length are shown unchanged.
                    int len = s.length();
                    if( len == 5 )
                    {
                        s = "0" + s;
                    }

                    len = s.length();
                    if( len == 6 )
                    {
                        Object[] parts = {s.substring( 0, 2 ), s.substring( 2, 4 ), s.substring( 4, 6 )};

                        MessageFormat timeFormat = new MessageFormat( "{0}:{1}:{2}" );
                        s = timeFormat.format( parts );
                    }
                }
                else if( typ.equals( DATE ) )
                {
                    // Six characters are split into three two-character pairs that fill {0}, {1}
                    // and {2} of the pattern stored under the Messages key DateFormat. "ABCDEF"
                    // supplies AB, CD and EF in the order that pattern places them. Values of any
                    // other length are shown unchanged.
                    if( s.length() == 6 )
                    {
                        Object[] parts = { s.substring( 0, 2 ), s.substring( 2, 4 ), s.substring( 4, 6 ) };
                        MessageFormat dateFormat = new MessageFormat( Messages.getString( "DateFormat" ) );
                        s = dateFormat.format( parts );
                    }
                }
                else if( typ.equals( OPEN_RECORDS ) )
                {
                    // Non-numeric, empty or out-of-int-range text throws NumberFormatException,
                    // which ends the update with only the earlier labels set. Below 500000 the
                    // label gets the normal colour of the value fields again.
                    int num = Integer.parseInt(s);
                    // For example, 1200000 turns red, 750000 turns yellow and 499999 turns blue.
                    if( num >= 1000000 )
                    {
                        label.setForeground( Color.RED );
                    }
                    else if( num >= 500000 )
                    {
                        label.setForeground( Color.YELLOW );
                    }
                    else
                    {
                        label.setForeground( Color.BLUE );
                    }
                }
            }
            
            // Every slot receives its text, whether or not it was formatted.
            label.setText(s);
        }
        
        
        
        // The first update re-applies the size and location stored under Preferences.EXTENDED,
        // replacing the 750 px wide size set in init; later ones keep where the user moved it.
        if( first ) open();
        // updateEnd is inherited and is called after every update, the first one included.
        updateEnd();

        this.repaint();
    }



    /**
     * Returns the flag passed to the most recent showDialog.
     */
    public boolean getPrimary()
    {
        return _primary;
    }

    
    
    /**
     * Reads the size and location stored under Preferences.EXTENDED, the same key that closing
     * writes, so the dialog reopens where it was last closed.
     */
    @Override
    public void open()
    {
        setSize( Preferences.getSize( Preferences.EXTENDED ) );
        setLocation( Preferences.getLocation( Preferences.EXTENDED ) );
    }



    /**
     * Stores the current size and location under Preferences.EXTENDED for open to restore.
     */
    @Override
    public void closing()
    {
        Preferences.setSize( getSize(), Preferences.EXTENDED );
        Preferences.setLocation( this.getLocation(), Preferences.EXTENDED );
    }

}
