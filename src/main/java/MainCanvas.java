/*
 * Drives the application's full-screen canvas: the constructor starts a thread that loops about
 * every 35 ms, ticking either the splash screen or the window manager plus queued packets, then
 * requesting a repaint. Key and pointer callbacks only record state in shared static flags, which
 * the loop hands to WindowManager.updateFrame on its next tick. Raw key codes are first remapped
 * for two layouts detected from the FIRE key code, then folded into 21 logical slots. With the
 * menu command active, the loop waits until paint() signals, so ticks and painted frames
 * alternate.
 */
import java.util.Calendar;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;

public final class MainCanvas extends Canvas implements Runnable, CommandListener {

	/**
	 * Set by the constructor so other code can reach the single live canvas.
	 */
	public static MainCanvas instance;
	/**
	 * Keeps the loop in run() going; once it is false the loop exits after the current frame and
	 * the MIDlet is destroyed.
	 */
	static boolean run;
	/**
	 * Per-slot flags set on key down and cleared only by clearKeyPresses, so a press stays visible
	 * until consumed. Slots 0 to 9 are digits, 0xA is star, 0xB is pound, and 0xC to 0x14 hold the
	 * remapped navigation and soft keys.
	 */
	private static boolean keyPressFlags[] = new boolean[0x10 + 0x5];
	/**
	 * Same slots as keyPressFlags, but true only while the key is down: keyPressed sets it and
	 * keyReleased clears it.
	 */
	private static boolean keyHeldFlags[] = new boolean[0x10 + 0x5];
	// last key code of a printable character
	private static int typedKey[] = new int[1];
	/**
	 * Set by the pointer callbacks; this class never clears pointerPressed or pointerReleased.
	 */
	static boolean pointerHeld, pointerReleased, pointerPressed;
	public static int pointerX, pointerY, screenWidth, screenHeight;
	public static boolean altKeyLayout;
	public static boolean qwerty;
	/**
	 * Counted on release of the 0 and 1 keys only, through the fall-through in keyReleased.
	 */
	private static int digitReleaseCount;
	/**
	 * Volatile because the loop thread and the paint thread both read it; 0 shows the splash
	 * screen, 1 the window manager, and any other value ticks and paints nothing.
	 */
	public static volatile int screenState;
	public static boolean menuEnabled;
	private static Command menuCommand;
	private static Object pauseLock = new Object();
	/** Set by paint() under pauseLock, so a frame painted before the loop waits is not missed. */
	private static boolean framePainted;
	/**
	 * Starts at 0, so the first loop pass always refreshes the clock text.
	 */
	private long lastClockUpdate = 0;

	public MainCanvas() {
		setFullScreenMode(true);
		instance = this;
		// Only a FIRE code of -20 selects the alternate remapping in the key callbacks.
		altKeyLayout = (getKeyCode(Canvas.FIRE) == -20);
		// A FIRE code of -8 or a space enables the soft Menu command, the second remapping table
		// and the paint handshake in run().
		menuEnabled = (getKeyCode(Canvas.FIRE) == -8) ||
			(getKeyCode(Canvas.FIRE) == ' ');
		if (menuEnabled) {
			setCommandListener(this);
			menuCommand = new Command("Menu", Command.SCREEN, 1);
			addCommand(menuCommand);
		} else {
			// Without the menu command, language 3 is replaced by language 2.
			if (LocalizedStrings.language == 3) {
				LocalizedStrings.language = 2;
			}
		}
		screenWidth = getWidth();
		screenHeight = getHeight();
		screenState = 0;
		// Started last so the loop sees every field set above.
		new Thread(this).start();
	}

	public final void run() {
		run = true;
		while (run) {
			long frameStart = System.currentTimeMillis();

			// Refreshes the footer clock at most once every 15 seconds instead of every frame.
			if (frameStart - lastClockUpdate > 15000) {
				Calendar cal = Calendar.getInstance();
				String hours = null, minutes = null;

				// Zero-pads both parts, so 9 hours 5 minutes becomes "09:05".
				if (cal.get(Calendar.HOUR_OF_DAY) < 10) {
					hours = "0" + cal.get(Calendar.HOUR_OF_DAY);
				} else {
					hours = "" + cal.get(Calendar.HOUR_OF_DAY);
				}
				if (cal.get(Calendar.MINUTE) < 10) {
					minutes = "0" + cal.get(Calendar.MINUTE);
				} else {
					minutes = "" + cal.get(Calendar.MINUTE);
				}
				System.out.println(hours + ":" + minutes);
				ItemListPanel.footerText = hours + ":" + minutes;
				lastClockUpdate = frameStart;
			}
			// Input, window updates and queued packets are all handled on this thread, so they
			// never run at the same time as each other.
			switch (screenState) {
				case 0x0:
					SplashScreen.tick();
					break;
				case 0x1:
					WindowManager.getInstance().updateFrame(keyPressFlags, keyHeldFlags, typedKey);
					PacketHandler.instance.handleQueued();
					break;
			}
			// Only schedules paint(); the actual drawing happens later on the UI thread.
			repaint();

			// Blocks until paint() has run, so each tick is paired with a painted frame before
			// the next one starts.
			if (menuEnabled) {
				synchronized (pauseLock) {
					try {
						// framePainted is checked under the lock, so a paint that finished before
						// this point is not waited for again.
						if (!framePainted) {
							pauseLock.wait();
						}
						// Cleared so the next tick waits for its own frame.
						framePainted = false;
					} catch (InterruptedException ex) {
						ex.printStackTrace();
					}
				}
			}
			long frameTime = System.currentTimeMillis() - frameStart;
			// Aims at 35 ms per frame: a 12 ms frame sleeps 23 ms, while a 40 ms frame still
			// sleeps 1 ms so other threads get a turn.
			long sleepTime = frameTime < 35 ? 35 - frameTime : 1;
			try {
				Thread.sleep(sleepTime);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		// Reached only after run is set to false.
		Chat.instance.notifyDestroyed();
	}

	protected final void keyPressed(int keyCode) {
		// Rewrites device-specific codes into the codes the shared switch below understands; for
		// example, under the alternate layout -20 becomes -5, which then sets slot 0x10.
		if (altKeyLayout) {
			switch (keyCode) {
				case -23:
					keyCode = -8;
					break;
				case -20:
					keyCode = -5;
					break;
				case -21:
					keyCode = -6;
					break;
				case -6:
					keyCode = -2;
					break;
				case -5:
					keyCode = -4;
					break;
				case -2:
					keyCode = -3;
					break;
				case -22:
					keyCode = -7;
					break;
				case 22:
					keyCode = -7;
					break;
				case 21:
					keyCode = -6;
					break;
			}
		} else if (menuEnabled) {
			switch (keyCode) {
				case 1:
					keyCode = -1;
					break;
				case 6:
					keyCode = -2;
					break;
				case 2:
					keyCode = -3;
					break;
				case 5:
					keyCode = -4;
					break;
				case -8:
					keyCode = -5;
					break;
			}
		}
		// Checked after remapping, so any code of 0x20 or above, digits, star and pound included,
		// is recorded as the last typed key; typedKey is a one-element array, so updateFrame gets
		// the same slot each tick.
		if ((keyCode >= 0x20)) {
			typedKey[0] = keyCode;
		}
		// Several raw codes share a slot, for example -5, 10 and 13 all set slot 0x10, so callers
		// test slots rather than raw codes.
		switch (keyCode) {
			case -38:
				keyHeldFlags[0xC] = true;
				keyPressFlags[0xC] = true;
				break;
			case -1:
				keyHeldFlags[0xC] = true;
				keyPressFlags[0xC] = true;
				break;
			case 48:
				keyPressFlags[0x0] = true;
				keyHeldFlags[0x0] = true;
				break;
			case 49:
				keyPressFlags[0x1] = true;
				keyHeldFlags[0x1] = true;
				break;
			case 50:
				keyPressFlags[0x2] = true;
				keyHeldFlags[0x2] = true;
				break;
			case 51:
				keyPressFlags[0x3] = true;
				keyHeldFlags[0x3] = true;
				break;
			case 52:
				keyPressFlags[0x4] = true;
				keyHeldFlags[0x4] = true;
				break;
			case 53:
				keyPressFlags[0x5] = true;
				keyHeldFlags[0x5] = true;
				break;
			case 54:
				keyPressFlags[0x6] = true;
				keyHeldFlags[0x6] = true;
				break;
			case 55:
				keyPressFlags[0x7] = true;
				keyHeldFlags[0x7] = true;
				break;
			case 56:
				keyPressFlags[0x8] = true;
				keyHeldFlags[0x8] = true;
				break;
			case 57:
				keyPressFlags[0x9] = true;
				keyHeldFlags[0x9] = true;
				break;
			case -21:
				keyHeldFlags[0x11] = true;
				keyPressFlags[0x11] = true;
				break;
			case -6:
				keyHeldFlags[0x11] = true;
				keyPressFlags[0x11] = true;
				break;
			case -7:
				keyHeldFlags[0x12] = true;
				keyPressFlags[0x12] = true;
				break;
			case -22:
				keyHeldFlags[0x12] = true;
				keyPressFlags[0x12] = true;
				break;
			case -8:
				keyHeldFlags[0x13] = true;
				keyPressFlags[0x13] = true;
				break;
			case 8:
				keyHeldFlags[0x13] = true;
				keyPressFlags[0x13] = true;
				break;
			case -204:
				keyHeldFlags[0x13] = true;
				keyPressFlags[0x13] = true;
				break;
			case -5:
				keyHeldFlags[0x10] = true;
				keyPressFlags[0x10] = true;
				break;
			case 13:
				keyHeldFlags[0x10] = true;
				keyPressFlags[0x10] = true;
				break;
			case 10:
				keyHeldFlags[0x10] = true;
				keyPressFlags[0x10] = true;
				break;
			case -39:
				keyHeldFlags[0xD] = true;
				keyPressFlags[0xD] = true;
				break;
			case -2:
				keyHeldFlags[0xD] = true;
				keyPressFlags[0xD] = true;
				break;
			case -203:
				keyHeldFlags[0x12] = true;
				keyPressFlags[0x12] = true;
				break;
			case -11:
				keyHeldFlags[0x14] = true;
				keyPressFlags[0x14] = true;
				break;
			case -202:
				keyPressFlags[0x11] = true;
				keyHeldFlags[0x11] = true;
				break;
			case -4:
				keyHeldFlags[0xF] = true;
				keyPressFlags[0xF] = true;
				break;
			case -3:
				keyHeldFlags[0xE] = true;
				keyPressFlags[0xE] = true;
				break;
			case 35:
				keyHeldFlags[0xB] = true;
				keyPressFlags[0xB] = true;
				break;
			case 42:
				keyHeldFlags[0xA] = true;
				keyPressFlags[0xA] = true;
				break;
		}
	}

	/**
	 * Applies the same remapping as keyPressed, so a key's release clears the slot its press set;
	 * only held flags are cleared here.
	 */
	protected final void keyReleased(int keyCode) {
		if (altKeyLayout) {
			switch (keyCode) {
				case -23:
					keyCode = -8;
					break;
				case -20:
					keyCode = -5;
					break;
				case -21:
					keyCode = -6;
					break;
				case -6:
					keyCode = -2;
					break;
				case -5:
					keyCode = -4;
					break;
				case -2:
					keyCode = -3;
					break;
				case -22:
					keyCode = -7;
					break;
				case 22:
					keyCode = -7;
					break;
				case 21:
					keyCode = -6;
					break;
			}
		} else if (menuEnabled) {
			switch (keyCode) {
				case 1:
					keyCode = -1;
					break;
				case 6:
					keyCode = -2;
					break;
				case 2:
					keyCode = -3;
					break;
				case 5:
					keyCode = -4;
					break;
				case -8:
					keyCode = -5;
					break;
				// Under the menu layout, code 27 raises slot 0x12 on release only and changes no
				// held flag.
				case 27:
					keyPressFlags[0x12] = true;
					break;
			}

		}
		switch (keyCode) {
			case -38:
				keyHeldFlags[0xC] = false;
				break;
			case -1:
				keyHeldFlags[0xC] = false;
				break;
			// Codes 48 and 49 both fall through to the increment and then, like the other digits,
			// into the shared clear.
			case 48:
			case 49:
				digitReleaseCount++;
			case 50:
			case 51:
			case 52:
			case 53:
			case 54:
			case 55:
			case 56:
			case 57:
				// Digit codes 48 to 57 map straight to slots 0 to 9.
				keyHeldFlags[keyCode - 48] = false;
				break;
			case -21:
				keyHeldFlags[0x11] = false;
				break;
			case -6:
				keyHeldFlags[0x11] = false;
				break;
			case -202:
				keyHeldFlags[0x11] = false;
				break;
			case -22:
				keyHeldFlags[0x12] = false;
				break;
			case -7:
				keyHeldFlags[0x12] = false;
				break;
			case -203:
				keyHeldFlags[0x12] = false;
				break;
			case -8:
				keyHeldFlags[0x13] = false;
				break;
			case 8:
				keyHeldFlags[0x13] = false;
				break;
			case -204:
				keyHeldFlags[0x13] = false;
				break;
			case -5:
				keyHeldFlags[0x10] = false;
				break;
			case 10:
				keyHeldFlags[0x10] = false;
				break;
			case 13:
				keyHeldFlags[0x10] = false;
				break;
			case -3:
				keyHeldFlags[0xE] = false;
				break;
			case 42:
				keyHeldFlags[0xA] = false;
				break;
			case -39:
				keyHeldFlags[0xD] = false;
				break;
			case -11:
				keyHeldFlags[0x14] = false;
				break;
			case -2:
				keyHeldFlags[0xD] = false;
				break;
			case -4:
				keyHeldFlags[0xF] = false;
				break;
			case 35:
				keyHeldFlags[0xB] = false;
				break;
		}
	}

	/**
	 * Resets every press flag at once; held flags are left as they are.
	 */
	public static void clearKeyPresses() {
		for (int i = 0; i < (0x10 + 0x5); ++i) {
			keyPressFlags[i] = false;
		}
	}

	protected final void pointerDragged(int x, int y) {
		// Dragging keeps the pointer held and updates the position without raising the press flag.
		pointerHeld = true;
		pointerX = x;
		pointerY = y;
	}

	protected final void pointerPressed(int x, int y) {
		pointerHeld = true;
		pointerPressed = true;
		pointerX = x;
		pointerY = y;
	}

	protected final void pointerReleased(int x, int y) {
		pointerHeld = false;
		pointerReleased = true;
		pointerX = x;
		pointerY = y;
	}

	protected final void paint(Graphics g) {
		try {
			switch (screenState) {
				case 0x0:
					SplashScreen.paint(g);
					break;
				case 0x1:
					WindowManager.getInstance().paint(g);
					break;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		if (menuEnabled) {
			synchronized (pauseLock) {
				// Set before notify so a loop that has not started waiting yet still sees the
				// frame.
				framePainted = true;
				pauseLock.notify();
			}

		}
	}

	public final void commandAction(Command command, Displayable displayable) {
		if (menuEnabled) {
			// The soft Menu command acts like a key press on slot 0x11, the same slot keys -21, -6
			// and -202 use.
			if (command == menuCommand) {
				MainCanvas.keyPressFlags[0x11] = true;
			}
		}
	}

	// Splits precomposed Vietnamese letters into a base letter followed by a combining mark.
	public static String decomposeVietnamese(String text) {
		// Only the lowercase letters listed below are split; for example "ế" becomes "ê" followed
		// by U+0301, while "ê", "â", "ơ" and "ư" on their own are copied as they are. An empty
		// string gives an empty result.
		String result = "";
		for (int i = 0; i < text.length(); i++) {
			// Logs each input character's code to standard output.
			System.out.println((int) text.charAt(i));

			switch (text.charAt(i)) {
				case '\u00e0':
					result += "a\u0300";
					break;
				case '\u00e1':
					result += "a\u0301";
					break;
				case '\u00e3':
					result += "a\u0303";
					break;
				case '\u00e8':
					result += "e\u0300";
					break;
				case '\u00e9':
					result += "e\u0301";
					break;
				case '\u00ec':
					result += "i\u0300";
					break;
				case '\u00ed':
					result += "i\u0301";
					break;
				case '\u00f2':
					result += "o\u0300";
					break;
				case '\u00f3':
					result += "o\u0301";
					break;
				case '\u00f5':
					result += "o\u0303";
					break;
				case '\u00f9':
					result += "u\u0300";
					break;
				case '\u00fa':
					result += "u\u0301";
					break;
				case '\u00fd':
					result += "y\u0301";
					break;
				case '\u0129':
					result += "i\u0303";
					break;
				case '\u0169':
					result += "u\u0303";
					break;
				case '\u1ea1':
					result += "a\u0323";
					break;
				case '\u1ea3':
					result += "a\u0309";
					break;
				case '\u1ea5':
					result += "\u00e2\u0301";
					break;
				case '\u1ea7':
					result += "\u00e2\u0300";
					break;
				case '\u1ea9':
					result += "\u00e2\u0309";
					break;
				case '\u1eab':
					result += "\u00e2\u0303";
					break;
				case '\u1ead':
					result += "\u00e2\u0323";
					break;
				case '\u1eaf':
					result += "\u0103\u0301";
					break;
				case '\u1eb1':
					result += "\u0103\u0300";
					break;
				case '\u1eb3':
					result += "\u0103\u0309";
					break;
				case '\u1eb5':
					result += "\u0103\u0303";
					break;
				case '\u1eb7':
					result += "\u0103\u0323";
					break;
				case '\u1eb9':
					result += "e\u0323";
					break;
				case '\u1ebb':
					result += "e\u0309";
					break;
				case '\u1ebd':
					result += "e\u0303";
					break;
				case '\u1ebf':
					result += "\u00ea\u0301";
					break;
				case '\u1ec1':
					result += "\u00ea\u0300";
					break;
				case '\u1ec3':
					result += "\u00ea\u0309";
					break;
				case '\u1ec5':
					result += "\u00ea\u0303";
					break;
				case '\u1ec7':
					result += "\u00ea\u0323";
					break;
				case '\u1ec9':
					result += "i\u0309";
					break;
				case '\u1ecb':
					result += "i\u0323";
					break;
				case '\u1ecd':
					result += "o\u0323";
					break;
				case '\u1ecf':
					result += "o\u0309";
					break;
				case '\u1ed1':
					result += "\u00f4\u0301";
					break;
				case '\u1ed3':
					result += "\u00f4\u0300";
					break;
				case '\u1ed5':
					result += "\u00f4\u0309";
					break;
				case '\u1ed7':
					result += "\u00f4\u0303";
					break;
				case '\u1ed9':
					result += "\u00f4\u0323";
					break;
				case '\u1edb':
					result += "\u01a1\u0301";
					break;
				case '\u1edd':
					result += "\u01a1\u0300";
					break;
				case '\u1edf':
					result += "\u01a1\u0309";
					break;
				case '\u1ee1':
					result += "\u01a1\u0303";
					break;
				case '\u1ee3':
					result += "\u01a1\u0323";
					break;
				case '\u1ee5':
					result += "u\u0323";
					break;
				case '\u1ee7':
					result += "u\u0309";
					break;
				case '\u1ee9':
					result += "\u01b0\u0301";
					break;
				case '\u1eeb':
					result += "\u01b0\u0300";
					break;
				case '\u1eed':
					result += "\u01b0\u0309";
					break;
				case '\u1eef':
					result += "\u01b0\u0303";
					break;
				case '\u1ef1':
					result += "\u01b0\u0323";
					break;
				case '\u1ef3':
					result += "y\u0300";
					break;
				case '\u1ef5':
					result += "y\u0323";
					break;
				case '\u1ef7':
					result += "y\u0309";
					break;
				case '\u1ef9':
					result += "y\u0303";
					break;
				// Any character outside the table, uppercase included, is copied unchanged.
				default:
					result += text.charAt(i);
					break;
			}
		}
		return result;
	}
}
