/*
 * Wraps one Java Sound Clip loaded from a classpath resource, with play-once, loop and stop
 * controls and a linear volume mapped onto the clip's master gain. on tracks looping only:
 * playLoop sets it, stop clears it, and playOnce leaves it alone.
 */
package Project3_6713120.ui;

import java.io.BufferedInputStream;
import java.io.InputStream;

import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.sound.sampled.FloatControl;

public class MySoundEffect {
    private Clip clip;
    private FloatControl gainControl;
    private boolean on;
    private float desiredGain;

    public MySoundEffect(String resourcePath) {
        // Clip.open reads the audio in, so closing the stream at the end of this block does not
        // affect playback.
        try (InputStream is = getClass().getResourceAsStream(resourcePath)) {
            if (is == null)
                throw new RuntimeException("Sound resource not found: " + resourcePath);

            AudioInputStream audioStream = AudioSystem.getAudioInputStream(new BufferedInputStream(is));
            clip = AudioSystem.getClip();
            clip.open(audioStream);
            gainControl = (FloatControl) clip.getControl(FloatControl.Type.MASTER_GAIN);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public float getDesiredGain() {
        return desiredGain;
    }

    public boolean isOn() {
        return on;
    }

    public void playOnce() {
        // Rewinding first lets a finished or partly played clip start again from the beginning.
        clip.setMicrosecondPosition(0);
        clip.start();
    }

    public void playLoop() {
        clip.loop(Clip.LOOP_CONTINUOUSLY);
        on = true;
    }

    public void stop() {
        clip.stop();
        on = false;
    }

    public void setVolume(float gain) {
        if (gain < 0)
            gain = 0;
        if (gain > 1)
            gain = 1;

        // Linear to decibels, 20 * log10(gain): 1 gives 0 dB and 0.5 gives about -6 dB.
        float dB = (float) (Math.log(gain) / Math.log(10.0) * 20.0);
        // a gain of 0 gives -Infinity dB, which the control rejects
        dB = Math.max(dB, gainControl.getMinimum());
        // The clamped linear value is kept, not the decibel figure.
        desiredGain = gain;
        gainControl.setValue(dB);
    }
}
