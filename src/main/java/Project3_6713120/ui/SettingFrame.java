package Project3_6713120.ui;

import Project3_6713120.GameManager;
import Project3_6713120.MainApplication;
import Project3_6713120.resource.fonts;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.AbstractAction;
import javax.swing.ButtonGroup;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSlider;
import javax.swing.KeyStroke;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * The class that manages the audio settings (volume and ON/OFF toggle).
 */
public class SettingFrame extends JFrame{
    private int width =683;
    private int height=384;
    private JLabel setting;
    private JLabel voice;
    private JLabel headvolume;
    private JRadioButton on;
    private JRadioButton off;
    private JPanel set;
    private JSlider volume;
    private main_menu menu;
    private MainApplication mainframe;
    private GameManager manage;
    private String[] butimgpath; 
    private MySoundEffect themesound;
    private ImageButton Musicbut;
    private MyImageIcon bgimg;
    
    private String bgpath = "/SettingFrame.PNG";

    /**
     * Constructs a SettingFrame instance.
     *
     * @param previous The main menu instance.
     * @param man The GameManager instance.
     */
    public SettingFrame(main_menu previous, GameManager man){
        this.menu = previous;
        setting = new JLabel();
        set = new JPanel();
        manage = man;
        // getMainFrame must return a MainApplication, or this cast throws ClassCastException.
        mainframe = (MainApplication) previous.getMainFrame();
        themesound = previous.getThemesound();
        Musicbut = previous.getMusicButton();
        butimgpath = previous.getButtonpath();
        setResizable(false);
        setTitle("setting");
        setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        setSize(width,height);
        setLocationRelativeTo(mainframe);
        
        // WHEN_IN_FOCUSED_WINDOW makes ESC work whichever child has focus.
        set.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW)
           .put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), "ESC_PRESSED");
        set.getActionMap().put("ESC_PRESSED", new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // ESC only hides the frame, but it still re-enables the main frame, just as the
                // close button does.
                mainframe.setEnabled(true);
                setVisible(false);
            }
        });
        add(set);
        addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent windowEvent){
                 mainframe.setEnabled(true);
            }
        });
        addcomponent();
        validate();
    }

    /**
     * Returns the "ON" button for the music toggle.
     * @return The ON button.
     */
    public JRadioButton geton(){
        return on;
    }

    /**
     * Returns the "OFF" button for the music toggle.
     * @return The OFF button.
     */
    public JRadioButton getoff(){
        return off;
    }

    /**
     * Adds all UI components (labels, sliders, radio buttons) to the panel.
     */
    public void addcomponent(){
        // The background is 670x354 (683-13 by 384-30), slightly smaller than the frame.
        bgimg = new MyImageIcon(bgpath).resize(width-13, height-30);
        setting.setLayout(null);
        
        // The range is 1 to 100 with 50 as the start, so the volume can never be 0.
        volume = new JSlider(1,100,50);
        voice = new JLabel("Value: " + volume.getValue());
        
        
        voice.setFont(fonts.getPixelFont(15));
        // Slider: Change event
        volume.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent e) {
                int value = volume.getValue();   // always 1-100
                voice.setText("Value: " + value);
                // For example, 75 gives 0.75.
                themesound.setVolume(value/100.0f);
                
            }
        });
        volume.addMouseListener(new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent e) {
                int mouseX = e.getX();
                
                int sliderWidth = volume.getWidth();
                
                // Calculate new value based on mouse position
                int value = (int)((double) mouseX / sliderWidth * (volume.getMaximum() - volume.getMinimum()));
                value += volume.getMinimum();
                
                
                volume.setValue(value);
            }
        });
        Icon modernIcon = new Modernradio();
        volume.setOpaque(false);

        // ON radio
        on = new JRadioButton("ON");
        on.setFont(fonts.getPixelFont(15));
        on.setOpaque(false);
        on.addActionListener(new ActionListener() {
            // This reacts to the player choosing ON, so tabbing onto it leaves the music as it is.
            public void actionPerformed(ActionEvent e) {
                themesound.playLoop();              // เล่นเพลง
                // butimgpath must hold at least 8 entries, because index 7 is used for OFF.
                Musicbut.setnewbg(new MyImageIcon(butimgpath[3]).getImage());
        
            }
        });
        on.setIcon(modernIcon);
        on.setSelectedIcon(modernIcon);

        // OFF radio
        off = new JRadioButton("OFF");
        off.setFont(fonts.getPixelFont(15));
        off.setOpaque(false);
        off.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                themesound.stop();
                
                Musicbut.setnewbg(new MyImageIcon(butimgpath[7]).getImage());
            }
        });
        off.setIcon(modernIcon);
        off.setSelectedIcon(modernIcon);
        
        

        ButtonGroup radio = new ButtonGroup();
        radio.add(on);
        radio.add(off);
        // Selecting in code fires no action, so this alone neither starts nor stops the music.
        on.setSelected(true);
        
        headvolume = new JLabel("VOLUME:");
        headvolume.setFont(fonts.getPixelFont(36));
        
        // Header อยู่ทางซ้าย
        headvolume.setBounds(75, height-240, 300, 50);
        
        // Slider อยู่กึ่งกลางขวา
        volume.setBounds(width-330, height-220, 250, 10);
        
        // Text Value อยู่ต่อจาก Slider
        voice.setBounds(width-320, height-220, 200, 50);
        
        // Radio Buttons อยู่เหนือ Slider ทางขวา
        on.setBounds(width -320, height -275, 100, 50);
        off.setBounds(width -220, height-275, 100, 50);
        
        // The label serves as the container; its children rely on the null layout and setBounds.
        setting.setIcon(bgimg);
        setting.add(headvolume);
        setting.add(on);
        setting.add(off);
        setting.add(volume);
        setting.add(voice);
        
        add(setting);
    }

    
}
