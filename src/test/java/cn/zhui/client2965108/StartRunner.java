package cn.zhui.client2965108;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The host's part of `./start` (not a test): with the stand-in server up, launches main, prints
 * the texts that its screen shows and writes the screen to target/screen.png.
 */
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartRunner extends AppTestCase {
	@Test
	public void start() throws Exception {
		main activity = launchMain();
		waitFor(() -> true);
		Thread.sleep(500);
		waitFor(() -> true);
		View screen = activity.getWindow().getDecorView();
		System.out.println("Screen texts: " + texts(screen));
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screen written to target/screen.png");
	}
}
