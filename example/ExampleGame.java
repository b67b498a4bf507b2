import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.seldalia.potatoplaycocossdk.CocosManager;

import org.cocos2dx.javascript.AppActivity;
import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

/**
 * Plays a game script's calls against the SDK: builds the game's activity, then for each line of
 * the calls file (example/calls.txt, or -Dcalls=FILE), a JSON array ["methodName", "arg", ...],
 * calls CocosManager's static method of that name as the engine's script bridge does, prints the
 * call and its return value, and runs 10 s of the main looper's tasks. The answers to the script
 * are printed as "evalString: ..." lines.
 *
 *     mvn -q test -Dtest=ExampleGame [-Dcalls=FILE]
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleGame {

    @Test
    public void play() throws Exception {
        Robolectric.buildActivity(AppActivity.class).setup();
        for (String line : Files.readAllLines(Paths.get(System.getProperty("calls", "example/calls.txt")))) {
            // Blank lines, including a trailing one, are skipped rather than parsed.
            if (line.trim().isEmpty()) continue;
            JSONArray call = new JSONArray(line);
            // The first element is the method name, so ["logEvent","a","b"] gives two arguments.
            Object[] args = new Object[call.length() - 1];
            Class<?>[] types = new Class<?>[args.length];
            for (int index = 0; index < args.length; index++) {
                args[index] = call.getString(index + 1);
                types[index] = String.class;
            }
            // Every argument is a String, so only overloads whose parameters are all String can be
            // found.
            Method method = CocosManager.class.getMethod(call.getString(0), types);
            System.out.println("> " + line);
            Object result = method.invoke(null, args);
            if (method.getReturnType() != void.class) System.out.println("< " + result);
            // Runs posted and delayed tasks due within 10 s, so each call's answers print before
            // the next line.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        }
    }
}
