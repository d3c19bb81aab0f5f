package com.dalmero;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.dalmero.activity.LoginActivity;
import com.dalmero.activity.MainActivity;
import com.dalmero.activity.StartActivity;
import com.dalmero.activity.WellComeActivity;
import com.dalmero.common.Tools;

import org.junit.Test;

public class StartTest extends AppTest {

	@Test
	public void guideThenSplashWithoutUserGoesToLogin() {
		Tools.setPreString(app, "isguided", "1");
		WellComeActivity w = start(WellComeActivity.class, intent(WellComeActivity.class));
		Intent i = next(w);
		assertEquals(StartActivity.class.getName(), i.getComponent().getClassName());
		StartActivity s = start(StartActivity.class, i);
		final Intent[] go = new Intent[1];
		waitFor(() -> (go[0] = next(s)) != null);
		assertEquals(LoginActivity.class.getName(), go[0].getComponent().getClassName());
	}

	@Test
	public void splashWithSavedUserGoesToMain() {
		loggedIn();
		StartActivity s = start(StartActivity.class, intent(StartActivity.class));
		final Intent[] go = new Intent[1];
		waitFor(() -> (go[0] = next(s)) != null);
		assertEquals(MainActivity.class.getName(), go[0].getComponent().getClassName());
		start(MainActivity.class, go[0]);
	}
}
