// Stand-in for the phone's user: starts AndroidLauncher on the Phone and plays the tap script
// named by -Dscript (lines "wait SECONDS", "tap X Y", "back"; # starts a comment). With no script
// it shows the splash and a second of the menu. The app's log shows on the console.
package com.torlano.virusrun.phone;

import com.torlano.virusrun.Config;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PlayScript {
    @Test
    public void play() throws Exception {
        String script = System.getProperty("script", "");
        List<String> lines = script.isEmpty() ? Collections.singletonList("wait 5")
                : Files.readAllLines(Paths.get(script));
        ShadowLog.stream = System.out;
        Phone phone = new Phone();
        for (String line : lines) {
            String[] word = line.replaceAll("#.*", "").trim().split("\\s+");
            if (word[0].isEmpty()) continue;
            System.out.println("> " + line);
            switch (word[0]) {
                case "wait": phone.frames(Float.parseFloat(word[1])); break;
                case "tap": phone.tap(Integer.parseInt(word[1]), Integer.parseInt(word[2])); break;
                case "back": phone.back(); break;
                default: throw new IllegalArgumentException("Unknown script line: " + line);
            }
            System.out.println("  splash=" + Config.isSplash + " menu=" + Config.isMenuScreen
                    + " credits=" + Config.isCreditScreen + " started=" + Config.isGameStarted
                    + " gameOver=" + Config.isGameOver + " night=" + Config.isNight
                    + " score=" + Config.score + " best=" + Config.max_score
                    + " finishing=" + phone.launcher.isFinishing());
        }
    }
}
