package Project3_6713120;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import Project3_6713120.data.GameSaveSystem;
import Project3_6713120.data.SaveData;
import Project3_6713120.ui.ImageButton;
import Project3_6713120.ui.NewGameUI;
import Project3_6713120.ui.main_menu;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.lang.reflect.Field;
import java.security.Permission;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;

/**
 * Starts the game as MainApplication does and plays it as a player would: key and mouse events go
 * to the components that listen for them on the event thread, and modal dialogs, shown from the
 * event thread, are answered from the test thread.
 */
abstract class GameTest {
    protected MainApplication app;
    protected GameManager gm;

    interface EdtAction {
        void run() throws Exception;
    }

    @BeforeEach
    void startGame() throws Exception {
        app = call(MainApplication::new);
        gm = (GameManager) app.getContentPane().getComponent(0);
    }

    @AfterEach
    void closeGame() throws Exception {
        stopGame();
        for (int i = 1; i <= 3; i++) GameSaveSystem.deleteGame("Slot" + i);
    }

    /** Ends this run of the program, keeping its slot files. */
    void stopGame() throws Exception {
        edt(() -> {
            gm.stopGameThread();
            for (Window w : Window.getWindows()) w.dispose();
        });
    }

    static void edt(EdtAction action) throws Exception {
        call(() -> {
            action.run();
            return null;
        });
    }

    static <T> T call(Callable<T> callable) throws Exception {
        AtomicReference<T> result = new AtomicReference<>();
        AtomicReference<Exception> failure = new AtomicReference<>();
        SwingUtilities.invokeAndWait(() -> {
            try {
                result.set(callable.call());
            } catch (Exception e) {
                failure.set(e);
            }
        });
        if (failure.get() != null) throw failure.get();
        return result.get();
    }

    /** For actions that open a modal dialog: they run on the event thread while the test goes on. */
    static void later(EdtAction action) {
        SwingUtilities.invokeLater(() -> {
            try {
                action.run();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
    }

    static void key(Component target, int keyCode) throws Exception {
        edt(() -> {
            keyEvent(target, KeyEvent.KEY_PRESSED, keyCode);
            keyEvent(target, KeyEvent.KEY_RELEASED, keyCode);
        });
    }

    static void keyEvent(Component target, int id, int keyCode) {
        target.dispatchEvent(new KeyEvent(target, id, System.currentTimeMillis(), 0, keyCode,
                KeyEvent.CHAR_UNDEFINED));
    }

    /** Holds a key down while the game loop runs. */
    static void hold(Component target, int keyCode, long millis) throws Exception {
        edt(() -> keyEvent(target, KeyEvent.KEY_PRESSED, keyCode));
        Thread.sleep(millis);
        edt(() -> keyEvent(target, KeyEvent.KEY_RELEASED, keyCode));
        Thread.sleep(100);
    }

    /** A whole click: press, release and clicked, as the mouse listeners see it. */
    static void mouse(Component target, int x, int y, int button, int clicks) {
        int mask = button == MouseEvent.BUTTON1 ? MouseEvent.BUTTON1_DOWN_MASK : MouseEvent.BUTTON3_DOWN_MASK;
        long when = System.currentTimeMillis();
        target.dispatchEvent(new MouseEvent(target, MouseEvent.MOUSE_PRESSED, when, mask, x, y, clicks, false, button));
        for (int id : new int[] {MouseEvent.MOUSE_RELEASED, MouseEvent.MOUSE_CLICKED}) {
            target.dispatchEvent(new MouseEvent(target, id, when, 0, x, y, clicks, false, button));
        }
    }

    static void click(Component target, int x, int y, int button, int clicks) throws Exception {
        edt(() -> mouse(target, x, y, button, clicks));
    }

    /** Waits for a shown window of the given type. */
    static <T extends Window> T await(Class<T> type) throws Exception {
        for (int i = 0; i < 200; i++) {
            T found = call(() -> {
                for (Window w : Window.getWindows()) {
                    if (w.isShowing() && type.isInstance(w)) return type.cast(w);
                }
                return null;
            });
            if (found != null) return found;
            Thread.sleep(50);
        }
        throw new AssertionError("no " + type.getSimpleName() + " was shown");
    }

    /** Waits for an option pane, answers it with the value and returns the message it showed. */
    static String answer(int value) throws Exception {
        return respond(pane -> pane.setValue(value));
    }

    /** Answers an input dialog with the option at the index, as picked from its list. */
    static String choose(int index) throws Exception {
        return respond(pane -> {
            pane.setInputValue(pane.getSelectionValues()[index]);
            pane.setValue(JOptionPane.OK_OPTION);
        });
    }

    private static String respond(java.util.function.Consumer<JOptionPane> response) throws Exception {
        for (int i = 0; i < 200; i++) {
            String message = call(() -> {
                for (Window w : Window.getWindows()) {
                    JOptionPane pane = w.isShowing() && w instanceof JDialog d ? find(d, JOptionPane.class) : null;
                    if (pane != null) {
                        response.accept(pane);
                        return String.valueOf(pane.getMessage());
                    }
                }
                return null;
            });
            if (message != null) {
                edt(() -> {});
                return message;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no message was shown");
    }

    static <T> T find(Container root, Class<T> type) {
        for (Component c : root.getComponents()) {
            if (type.isInstance(c)) return type.cast(c);
            if (c instanceof Container inner) {
                T found = find(inner, type);
                if (found != null) return found;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    static <T> T field(Object owner, String name) throws Exception {
        for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return (T) f.get(owner);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new NoSuchFieldException(name);
    }

    main_menu menu() {
        return find(gm, main_menu.class);
    }

    void clickMenu(String button) throws Exception {
        ImageButton b = field(menu(), button);
        edt(b::doClick);
    }

    /** Menu New, names, a start coin choice, OK and a slot (0 to 2), as a player makes a new game. */
    SaveData newGame(String player, String coins, int slot) throws Exception {
        clickMenu("Newbutton");
        NewGameUI ui = find(gm, NewGameUI.class);
        JTextField farm = field(ui, "farmField");
        JTextField name = field(ui, "nameField");
        JRadioButton coin = field(ui, coins);
        ImageButton ok = field(ui, "okButton");
        edt(() -> {
            farm.setText("Green Acres");
            name.setText(player);
            coin.doClick();
        });
        later(ok::doClick);
        choose(slot);
        SaveData save = gm.getCurrentSave();
        assertNotNull(save);
        return save;
    }

    /** A slot file read back as the Load screen reads it. */
    static SaveData saved(String slot) {
        SaveData data = GameSaveSystem.loadGame(slot);
        assertNotNull(data, slot + " was not saved");
        return data;
    }

    /** Runs an action that ends the JVM, stopping it at System.exit, and returns the exit status. */
    @SuppressWarnings("removal")
    static int exitStatus(EdtAction action) throws Exception {
        AtomicReference<Integer> status = new AtomicReference<>();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int code) {
                status.set(code);
                throw new SecurityException("exit " + code);
            }
        });
        try {
            edt(action);
        } catch (SecurityException expected) {
            // System.exit was called and stopped here
        } finally {
            System.setSecurityManager(null);
        }
        assertNotNull(status.get(), "the program did not end");
        return status.get();
    }

    void assertScene(String card, Class<?> type) throws Exception {
        assertEquals(type, call(() -> gm.getCurrentScene().getClass()), card);
    }
}
