/*
 * Checks the menu of a freshly started program: its title, the looping theme, the settings
 * window's volume and music switches, Credits, How to Play and Exit. Settings and How to Play are
 * separate windows that disable the main frame while open, while Credits is a card inside the game
 * panel.
 */
package Project3_6713120;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import Project3_6713120.ui.CreditFrame;
import Project3_6713120.ui.HowToPlay;
import Project3_6713120.ui.ImageButton;
import Project3_6713120.ui.MySoundEffect;
import Project3_6713120.ui.SettingFrame;
import Project3_6713120.ui.main_menu;

import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;

import javax.swing.JRadioButton;
import javax.swing.JSlider;

import org.junit.jupiter.api.Test;

class MainMenuTest extends GameTest {

    @Test
    void startShowsTheMenuAndLoopsTheTheme() throws Exception {
        assertEquals("CO Valley", app.getTitle());
        assertTrue(app.isShowing());
        assertScene("MAIN_MENU", main_menu.class);
        // The theme is already on as soon as the menu shows.
        assertTrue(app.getThemesound().isOn());
    }

    @Test
    void settingsSetTheVolumeAndSwitchTheMusic() throws Exception {
        MySoundEffect theme = app.getThemesound();
        clickMenu("settingbutton");
        SettingFrame settings = await(SettingFrame.class);
        assertFalse(app.isEnabled());

        JSlider volume = find(settings.getContentPane(), JSlider.class);
        edt(() -> volume.setValue(75));
        // The slider value is scaled to a gain: 75 gives 0.75.
        assertEquals(0.75f, theme.getDesiredGain(), 0.001f);

        JRadioButton off = settings.getoff();
        edt(off::doClick);
        assertFalse(theme.isOn());
        JRadioButton on = settings.geton();
        // Focus alone must not switch the music on; only choosing the button does.
        edt(() -> on.dispatchEvent(new FocusEvent(on, FocusEvent.FOCUS_GAINED))); // tabbed onto, not chosen
        assertFalse(theme.isOn());
        edt(on::doClick);
        assertTrue(theme.isOn());

        // ESC pressed on the slider inside the window closes settings and enables the main frame
        // again.
        key(volume, KeyEvent.VK_ESCAPE);
        assertFalse(settings.isVisible());
        assertTrue(app.isEnabled());

        // The menu's music button toggles the same theme off and on.
        clickMenu("MusicButton");
        assertFalse(theme.isOn());
        clickMenu("MusicButton");
        assertTrue(theme.isOn());
    }

    @Test
    void creditsAndHowToPlayOpenAndCloseBackToTheMenu() throws Exception {
        clickMenu("creditButton");
        CreditFrame credits = find(gm, CreditFrame.class);
        // Credits is found inside the game panel, not as a window, and its one button returns to
        // the menu.
        assertScene("CREDIT_GAME", CreditFrame.class);
        edt(find(credits, ImageButton.class)::doClick);
        assertScene("MAIN_MENU", main_menu.class);

        clickMenu("hopbutton");
        HowToPlay how = await(HowToPlay.class);
        assertFalse(app.isEnabled());
        key(how, KeyEvent.VK_ESCAPE);
        // ESC disposes How to Play instead of only hiding it.
        assertFalse(how.isDisplayable());
        assertTrue(app.isEnabled());
    }

    @Test
    void exitEndsTheProgram() throws Exception {
        ImageButton exit = field(menu(), "quitbutton");
        assertEquals(0, exitStatus(exit::doClick));
    }
}
