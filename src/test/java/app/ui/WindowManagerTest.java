/*
 * Opens table windows in the single window manager up to the limit, then checks that a fifth is
 * refused unless openWindow's last argument is true.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** The lobby opens at most four table windows, unless the server makes it open one. */
class WindowManagerTest {

	@AfterEach
	void dispose() {
		// Every test gets the manager from getInstance, so disposing it here keeps this test's
		// windows out of the next test.
		WindowManager.getInstance().dispose();
	}

	@Test
	void aFifthTableWindowOpensOnlyWhenForced() {
		WindowManager windows = WindowManager.getInstance();
		for (int table = 1; table <= 4; table++) {
			assertTrue(windows.canOpen(table));
			windows.openWindow(table, null, false);
		}
		assertFalse(windows.canOpen(5));
		// Table 3 is already open, so canOpen still allows it at the limit.
		assertTrue(windows.canOpen(3));
		assertThrows(RuntimeException.class, () -> windows.openWindow(5, null, false));
		windows.openWindow(5, null, true);
		assertTrue(windows.hasWindow(5));
	}
}
