import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.albevia.net.Host;
import com.albevia.net.main;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app under Robolectric (its Android host here) against the local music-server
 * stand-in, opens the main screen, writes target/screenshot.png and prints what the screen shows.
 */
public class Start {
	public static void main(String[] args) {
		System.setProperty("robolectric.usePreinstrumentedJars", "false");
		Result r = JUnitCore.runClasses(App.class);
		// Every failure prints its trace. The exit code is 0 only when all tests passed.
		r.getFailures().forEach(f -> System.err.println(f.getTrace()));
		System.exit(r.wasSuccessful() ? 0 : 1);
	}

	@RunWith(RobolectricTestRunner.class)
	@Config(sdk = 35)
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public static class App {
		@Test
		public void run() throws Exception {
			// The server runs before main starts, so the app's first requests reach it.
			Host.startServer();
			main m = Host.start().get();
			// The first visit asks the server and fills the cache; choosing "Trang chủ" again shows it.
			Host.chooseDrawerItem(m, "Trang chủ");
			View decor = m.getWindow().getDecorView();
			// The bitmap takes the decor view's laid-out size. NATIVE graphics mode lets draw
			// produce real pixels.
			Bitmap bmp = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
			decor.draw(new Canvas(bmp));
			try (FileOutputStream out = new FileOutputStream("target/screenshot.png")) {
				bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			System.out.println("Toolbar: " + m._toolbar.getTitle());
			ListView lv = m._lvdanhsach.getObject();
			// Each row's texts are printed, joined with " | ".
			for (int i = 0; i < lv.getAdapter().getCount(); i++)
				System.out.println("  " + Host.rowText(lv, i));
			System.out.println("Screenshot: target/screenshot.png");
		}
	}
}
