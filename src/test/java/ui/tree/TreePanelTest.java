/*
 * Builds a two-level tree of game kinds and their limits, shows it as tabs in a TreePanel on a
 * test screen, and checks which tabs are visible and which leaf data the Selector reports, first
 * after selectDeepest and then after a click on a top-level tab.
 */
package ui.tree;

import static org.junit.jupiter.api.Assertions.assertEquals;

import app.core.TestScreen;
import app.core.UIComponent;
import common.NodeSpec;
import factory.TestSkin;
import font.Point;

import java.util.Vector;

import org.junit.jupiter.api.Test;

class TreePanelTest {

	private static NodeSpec spec(String name, int code, NodeSpec[] children) {
		// The code is narrowed to a short, which is why the selected data is compared with a
		// Short.
		return new NodeSpec(name, (short) code, children);
	}

	private static NodeSpec leaf(String name, int code) {
		return spec(name, code, new NodeSpec[0]);
	}

	/** the shown tabs, in the order they were made (depth first) */
	private static String shown(TreePanel panel) {
		String s = "";
		Vector buttons = panel.getChildren();
		for (int i = 0; i < buttons.size(); i++) {
			// Visible tabs print as "+" and hidden ones as "-", one mark per child of the panel.
			s += ((UIComponent) buttons.elementAt(i)).isVisible() ? "+" : "-";
		}
		return s;
	}

	@Test
	void aTabClickSelectsItsFirstLeafAndShowsThePathsTabs() throws Exception {
		TestSkin.install();
		TestScreen screen = new TestScreen(300, 100);
		NodeSpec root = spec("root", 0, new NodeSpec[] {
				spec("holdem", 1, new NodeSpec[] { leaf("fixed", 11), leaf("no limit", 12) }),
				spec("omaha", 2, new NodeSpec[] { leaf("pot limit", 21) }) });
		Selector selector = new Selector(new TreeNode(root));
		TreePanel panel = new TreePanel(selector, new ClickHandler(selector), new Point(10, 5), 0);
		screen.addComponent(panel);
		final Vector selected = new Vector();
		selector.addListener(new SelectionListener() {
			public void onSelect(Object data) {
				selected.addElement(data);
			}

			public void reset() {
			}

			public void setExpanded(boolean ascend) {
			}
		});

		selector.selectDeepest();
		assertEquals("++++-", shown(panel)); // holdem, fixed, no limit, omaha, pot limit
		screen.click(70, 10, 1); // omaha: holdem's tab spans x 10 to 65 (6 glyphs of 5, and 26)
		// After the click, holdem's two leaves are hidden and omaha's single leaf is shown.
		assertEquals("+--++", shown(panel));
		// selectDeepest reported 11, holdem's first leaf; the click on omaha then selected its
		// first leaf, 21.
		assertEquals("[11, 21]", selected.toString());
		assertEquals(Short.valueOf((short) 21), selector.getSelectedData());
	}
}
