/*
 * Grows crops in the background: about once a second it calls growAll on every plot of the
 * manager's current save, then queues a plot refresh of the visible playable scene on the Swing
 * event thread. It runs until stopThread clears the flag or an interrupt wakes its sleep.
 */
package Project3_6713120;

import Project3_6713120.ui.PlayableScene;
import Project3_6713120.ui.ScenePanel;
import Project3_6713120.world.Plot;

import javax.swing.SwingUtilities;

class GrowthThread extends Thread {
    /**
     * Volatile so that a stopThread call from another thread is seen by the loop.
     */
    private volatile boolean running = true;
    private final int interval = 1000; // milliseconds
    private final GameManager gm;

    public GrowthThread(GameManager gm) {
        this.gm = gm;
    }

    @Override
    public void run() {
        while (running) {
            try {
                // Growth is applied after each one-second sleep, so the first growth comes one
                // second after start.
                Thread.sleep(interval);
            } catch (InterruptedException e) {
                // Ends the loop at once when interrupted mid-sleep, which is how stopThread stops
                // a sleeping thread without waiting out the interval.
                running = false;
                return;
            }

            // Grow all plots
            for (Plot plot : gm.getCurrentSave().getPlots()) {
                plot.growAll();
            }

            // Refresh UI safely on EDT
            SwingUtilities.invokeLater(() -> {
                ScenePanel scene = gm.getCurrentScene();
                if (scene instanceof PlayableScene) {
                    ((PlayableScene) scene).refreshPlots();
                }
            });
        }
    }

    public void stopThread() {
        running = false;
        // The interrupt cuts the current sleep short; the flag covers a call that arrives while
        // plots are being grown.
        interrupt(); // force stop if sleeping
    }
}
