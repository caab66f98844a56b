/*
 * Drives the shop screen through the shared game test harness. Each test starts a new game, walks
 * the player to the shop and presses E, queues goods with the add buttons, confirms with the
 * accept button, and then checks money, inventory and labels. Clicks that end in a message dialog
 * are queued to run later, so the test thread stays free to answer the dialog and read its text.
 * What has been sold decides which seeds can be bought. The tests check that locked buy entries
 * are refused and that a reload through setsave keeps what was opened.
 */
package Project3_6713120;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import Project3_6713120.data.GameData;
import Project3_6713120.data.SaveData;
import Project3_6713120.ui.ImageButton;
import Project3_6713120.ui.MainScene;
import Project3_6713120.ui.ShopScene;

import java.awt.Component;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.Timer;

import org.junit.jupiter.api.Test;

class ShopTest extends GameTest {

    /**
     * Slot data of the game under test, read to check the money and the buy unlock index.
     */
    private SaveData save;
    private ShopScene shop;

    /** A new game, walked up to the shop and E pressed in front of it. */
    private void enterShop(String coins) throws Exception {
        save = newGame("Pat", coins, 0);
        gm.getPlayer().setPosition(600, 100);
        key(gm, KeyEvent.VK_E);
        assertScene("SHOP_SCENE", ShopScene.class);
        shop = gm.getShopScene();
    }

    private void add(String button) throws Exception {
        click(field(shop, button), 100, 70, MouseEvent.BUTTON1, 1);
    }

    /**
     * Changes the selection on the event thread, as Swing components must be touched there; the
     * shop may refuse a locked entry, which selected then reads back.
     */
    private void select(String box, int index) throws Exception {
        JComboBox<?> combo = field(shop, box);
        edt(() -> combo.setSelectedIndex(index));
    }

    private int selected(String box) throws Exception {
        JComboBox<?> combo = field(shop, box);
        return call(combo::getSelectedIndex);
    }

    /**
     * The click is queued with later so that this thread can answer the message dialog the trade
     * shows; the dialog's text is returned.
     */
    private String accept() throws Exception {
        JButton accept = field(shop, "accept");
        later(accept::doClick);
        return answer(JOptionPane.OK_OPTION);
    }

    /**
     * Same queued pattern, for an add click that is expected to be refused with a dialog,
     * asserting the dialog's text.
     */
    private void addLaterAndExpect(String button, String message) throws Exception {
        ImageButton b = field(shop, button);
        later(() -> mouse(b, 100, 70, MouseEvent.BUTTON1, 1));
        assertEquals(message, answer(JOptionPane.OK_OPTION));
    }

    @Test
    void buyingAndSellingTradeCoinsForGoods() throws Exception {
        enterShop("max");
        add("addbuy");
        add("addbuy");
        // Starting money is 50 here: two carrot seeds at 10 each give Pay: 20, which leaves 30,
        // and the seeds go from 5 to 7.
        assertEquals("Pay: 20", ((JLabel) field(shop, "sumcointext")).getText());
        assertEquals("Success Trade", accept());
        assertEquals(30, save.getMoney());
        assertEquals("30", ((JLabel) gm.getCoinSlot().getComponent(0)).getText());
        assertEquals(7, gm.getInventory().getTotalCount(GameData.CARROT_SEEDS));

        select("buy", 1); // Corn Seeds are locked until a carrot is sold
        assertEquals(0, selected("buy"));
        // Two carrots at 20 each raise the money from 30 to 70, and the sale opens the Corn Seeds
        // entry.
        gm.getInventory().add(GameData.CARROT, 2);
        add("addsell");
        add("addsell");
        assertEquals("Success Trade", accept());
        assertEquals(70, save.getMoney());
        assertEquals(0, gm.getInventory().getTotalCount(GameData.CARROT));
        select("buy", 1);
        assertEquals(1, selected("buy"));

        key(gm, KeyEvent.VK_ESCAPE);
        assertScene("MAIN_SCENE", MainScene.class);
    }

    @Test
    void tooLittleMoneyOrStockIsRefused() throws Exception {
        // Starting money is 30, so four seeds at 10 cost 40 and the trade is refused without
        // changing money or seeds.
        enterShop("min");
        for (int i = 0; i < 4; i++) add("addbuy");
        assertEquals("NO ENOUGH MONEY", accept());
        assertEquals(30, save.getMoney());
        assertEquals(5, gm.getInventory().getTotalCount(GameData.CARROT_SEEDS));

        // Only one carrot is held, so the second add is refused and the sell value stays at one
        // carrot's 20.
        gm.getInventory().add(GameData.CARROT, 1);
        add("addsell");
        addLaterAndExpect("addsell", "Don't have enough Carrot To sell");
        assertEquals("Sell value: 20", ((JLabel) field(shop, "sellcointext")).getText());

        // Index 8 of the sell list is the bean: one bean adds 1 to the queued carrot's 20, giving
        // 21, and a second bean is refused.
        gm.getInventory().add(GameData.BEAN, 1);
        select("sell", 8);
        add("addsell");
        addLaterAndExpect("addsell", "Don't have enough Bean To sell");
        assertEquals("Sell value: 21", ((JLabel) field(shop, "sellcointext")).getText());
    }

    @Test
    void beanSeedsAreSoldOnlyOnce() throws Exception {
        enterShop("min");
        // Money is raised so that the seed purchases below are affordable.
        save.setMoney(5000);
        gm.getInventory().add(GameData.STRAWBERRY, 1);
        select("sell", 7);
        add("addsell"); // selling a strawberry opens the last seed, the Bean Seeds
        accept();
        edt(() -> shop.setsave(gm)); // as a Load of the slot does, which opens all seeds before it

        // Index 7 is the Strawberry Seeds and index 8 the Bean Seeds; a second Bean Seeds add is
        // refused while more Strawberry Seeds can still be queued.
        select("buy", 7);
        add("addbuy");
        select("buy", 8);
        add("addbuy");
        addLaterAndExpect("addbuy", "CAN BUY ONLY ONE");
        select("buy", 7);
        add("addbuy");
        JPanel buysec = field(shop, "buysec");
        assertEquals("2", ((JLabel) buysec.getComponent(1)).getText()); // the Strawberry Seeds' count
        assertEquals("1", ((JLabel) buysec.getComponent(3)).getText()); // the Bean Seeds' count
        assertEquals("Success Trade", accept());
        // 5000 plus the strawberry sale, minus two Strawberry Seeds and one Bean Seeds, leaves 10.
        assertEquals(10, save.getMoney());
        assertEquals(1, gm.getInventory().getTotalCount(GameData.BEAN_SEEDS));

        // After the purchase the limit still holds, even with nothing queued.
        select("buy", 8);
        addLaterAndExpect("addbuy", "CAN BUY ONLY ONE");
    }

    @Test
    void clickingAQueuedSeedTakesOneBack() throws Exception {
        enterShop("max");
        add("addbuy");
        add("addbuy");
        JPanel buysec = field(shop, "buysec");
        // Component 0 is the queued entry and component 1 its count label; one click takes a seed
        // back and lowers the pay by that seed's 10.
        Component queued = call(() -> buysec.getComponent(0));
        click(queued, 5, 5, MouseEvent.BUTTON1, 1);
        assertEquals("1", ((JLabel) buysec.getComponent(1)).getText());
        assertEquals("Pay: 10", ((JLabel) field(shop, "sumcointext")).getText());

        // the label leaves the panel on the press, so no release reaches it to end the repeat
        edt(() -> queued.dispatchEvent(new MouseEvent(queued, MouseEvent.MOUSE_PRESSED, 0,
                MouseEvent.BUTTON1_DOWN_MASK, 5, 5, 1, false, MouseEvent.BUTTON1)));
        // With the last seed taken the panel is empty, and the entry's hold timer must have
        // stopped.
        assertEquals(0, call(buysec::getComponentCount));
        assertFalse(((Timer) field(queued, "hold")).isRunning());
    }

    @Test
    void sellingACheaperVegetableKeepsDearerSeedsOpen() throws Exception {
        enterShop("min");
        gm.getInventory().add(GameData.CORN, 1);
        gm.getInventory().add(GameData.CARROT, 1);
        // Corn, at sell index 1, is sold first and then the cheaper carrot; the buy unlock index
        // stays at 2 instead of dropping back.
        select("sell", 1);
        add("addsell");
        accept();
        select("sell", 0);
        add("addsell");
        accept();
        assertEquals(2, save.getBuyindex());

        edt(() -> shop.setsave(gm)); // as a Load of the slot does
        // After the reload, entry 2 can still be selected.
        select("buy", 2);
        assertEquals(2, selected("buy"));
    }
}
