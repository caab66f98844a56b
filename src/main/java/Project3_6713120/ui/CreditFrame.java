/*
 * Builds a fixed 1366x768 credits screen with absolute layout: five member photos, each with a
 * three-line caption, over a background image. A back button asks GameManager to switch to the
 * "MAIN_MENU" scene. All child components are created once in the constructor through
 * addComponents, while the background is drawn in paintComponent.
 */
package Project3_6713120.ui;

import Project3_6713120.GameManager;
import Project3_6713120.resource.fonts;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JLabel;
import javax.swing.SwingConstants;

public class CreditFrame extends ScenePanel {
    /**
     * Kept so the back button's listener can request the scene switch.
     */
    private GameManager manager;

    public CreditFrame(GameManager manager) {
        this.manager = manager;

        // With a null layout the setBounds calls in addComponents are final; a layout manager
        // would reposition the labels.
        setLayout(null);
        setPreferredSize(new Dimension(1366, 768));

        addComponents();
    }

    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);


        // The background is loaded and rescaled on every repaint, not cached in a field.
        MyImageIcon bgImage = new MyImageIcon("/creditBG.PNG").resize(1366, 768);
        // Draw it fullscreen (1366x768)
        g.drawImage(bgImage.getImage(), 0, 0, null);
    }

    private void addComponents() {
        setLayout(null);
        setDoubleBuffered(true);
        setBounds(0, 0, 1366, 768);

        // Add first member picture
        MyImageIcon creditGamyuiPic = new MyImageIcon("/MemberA.JPG").resize(200, 230);
        JLabel creditGamyuiLabel = new JLabel(creditGamyuiPic);
        // The 200x230 picture is bigger than its 180x180 label, so it is clipped. It is centred
        // horizontally, losing 10 px on each side, and top-aligned, so its lower 50 px are cut
        // off.
        creditGamyuiLabel.setBounds(227, 164, 180, 180);
        creditGamyuiLabel.setVerticalAlignment(JLabel.TOP);
        add(creditGamyuiLabel);

        // Add second member picture
        MyImageIcon creditYokPic = new MyImageIcon("/MemberB.jpg").resize(170, 200);
        JLabel creditYokLabel = new JLabel(creditYokPic);
        creditYokLabel.setBounds(583, 164, 180, 180);
        // Centre alignment here trims 10 px from the top and bottom of the 170x200 picture, and
        // none from its width.
        creditYokLabel.setVerticalAlignment(JLabel.CENTER);
        add(creditYokLabel);

        // Add third member picture
        MyImageIcon creditRyanPic = new MyImageIcon("/MemberC.PNG").resize(200, 220);
        JLabel creditRyanLabel = new JLabel(creditRyanPic);
        creditRyanLabel.setBounds(940, 164, 180, 180);
        creditRyanLabel.setVerticalAlignment(JLabel.TOP);
        creditRyanLabel.setHorizontalAlignment(JLabel.CENTER);
        add(creditRyanLabel);

        // Add fourth member picture
        MyImageIcon creditChelseaPic = new MyImageIcon("/MemberD.jpg").resize(300, 400);
        JLabel creditChelseaLabel = new JLabel(creditChelseaPic);
        // With default centre alignment, only the middle 180x180 region of the 300x400 picture
        // shows.
        creditChelseaLabel.setBounds(405, 456, 180, 180);
        add(creditChelseaLabel);

        // Add fifth member picture
        MyImageIcon creditMixPic = new MyImageIcon("/MemberE.jpg").resize(250, 290);
        JLabel creditMixLabel = new JLabel(creditMixPic);
        creditMixLabel.setBounds(760, 456, 180, 180);
        // Bottom and right alignment keep the lower-right 180x180 corner of the 250x290 picture.
        creditMixLabel.setVerticalAlignment(JLabel.BOTTOM);
        creditMixLabel.setHorizontalAlignment(JLabel.RIGHT);
        add(creditMixLabel);


//Add Text Credits

        JLabel creditGamyuiText = new JLabel("<html><div style='text-align:center;'>1000001<br>Alex<br>Morgan</html>",SwingConstants.CENTER);
        // The first call to fonts triggers its static font loading.
        creditGamyuiText.setFont(fonts.getPixelFont(18f));
        creditGamyuiText.setForeground(Color.decode("#61422f"));
        creditGamyuiText.setBounds(160,364,300,120);
        // Top alignment keeps captions with different line counts starting at the same height.
        creditGamyuiText.setVerticalAlignment(SwingConstants.TOP);
        add(creditGamyuiText);

        JLabel creditYokText = new JLabel("<html><div style='text-align:center;'>1000002<br>Jamie Fletcher</html>",SwingConstants.CENTER);
        creditYokText.setFont(fonts.getPixelFont(18f));
        creditYokText.setForeground(Color.decode("#61422f"));
        creditYokText.setBounds(520,364,300,120);
        creditYokText.setVerticalAlignment(SwingConstants.TOP);
        add(creditYokText);

        JLabel creditRyanText = new JLabel("<html><div style='text-align:center;'>1000003<br>Sam<br>Carter</html>",SwingConstants.CENTER);
        creditRyanText.setFont(fonts.getPixelFont(18f));
        creditRyanText.setForeground(Color.decode("#61422f"));
        creditRyanText.setBounds(880,364,300,120);
        creditRyanText.setVerticalAlignment(SwingConstants.TOP);
        add(creditRyanText);

        JLabel creditChelseaText = new JLabel("<html><div style='text-align:center;'>1000004<br>Taylor Brooks</html>",SwingConstants.CENTER);
        creditChelseaText.setFont(fonts.getPixelFont(18f));
        creditChelseaText.setForeground(Color.decode("#61422f"));
        // The bottom-row captions start at y=656, under photos that end at y=636.
        creditChelseaText.setBounds(340,656,300,120);
        creditChelseaText.setVerticalAlignment(SwingConstants.TOP);
        add(creditChelseaText);

        JLabel creditMixText = new JLabel("<html><div style='text-align:center;'>1000005<br>Jordan Ellis</html>",SwingConstants.CENTER);
        creditMixText.setFont(fonts.getPixelFont(18f));
        creditMixText.setForeground(Color.decode("#61422f"));
        creditMixText.setBounds(700,656,300,120);
        creditMixText.setVerticalAlignment(SwingConstants.TOP);
        add(creditMixText);

//Add Back Button
        ImageButton backButton = new ImageButton("/BackButton.png",120,120);
        backButton.setBounds(1206,608,140,140);
        // The lambda reads the manager field when the button is clicked.
        backButton.addActionListener(e -> manager.switchScene("MAIN_MENU"));
        add(backButton);


    }
}
