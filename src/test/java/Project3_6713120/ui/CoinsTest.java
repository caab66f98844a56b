/*
 * Tests the trade total kept by coins. The result label shows the buy total minus the sell total:
 * as Pay when that is zero or more, and as Get otherwise. getispay follows the same sign.
 */
package Project3_6713120.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.swing.JLabel;

import org.junit.jupiter.api.Test;

class CoinsTest {

    @Test
    void theNetOfBuyingAndSellingIsPaidOrGot() {
        JLabel buy = new JLabel(), sell = new JLabel(), result = new JLabel();
        coins coin = new coins();
        coin.setbuysellside(buy, sell, result);

        coin.addbuycoin(30);
        assertEquals("Pay: 30", result.getText());
        assertTrue(coin.getispay());

        // Buy 30 against sell 50 gives Get: 20.
        coin.addsellcoin(50);
        assertEquals("Get: 20", result.getText());
        assertFalse(coin.getispay());
        assertEquals("Sell value: 50", sell.getText());

        // Buy 70 against sell 50 gives Pay: 20.
        coin.addbuycoin(40);
        assertEquals("Pay: 20", result.getText());
        assertTrue(coin.getispay());

        // Buy 0 against sell 50 gives Get: 50; with both totals at 0 the label reads Pay: 0.
        coin.deletebuycoin(70);
        assertEquals("Get: 50", result.getText());
        coin.deletesellcoin(50);
        assertEquals("Pay: 0", result.getText());
        assertEquals("Buy value: 0", buy.getText());
    }
}
