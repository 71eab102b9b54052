package unity.pfplugins.com.notificationRes;

/**
 * Стандартный R.
 */
public final class R {
	private R() {}

	public static final class drawable {
		private drawable() {
		}
		public static final int daily_chest = 2131165544;
		public static final int event_battlepass_harvest_fest = 2131165564;
		public static final int event_bees = 2131165565;
		public static final int event_bonsay = 2131165566;
		public static final int event_garden = 2131165567;
		public static final int event_hardcore = 2131165568;
		public static final int event_jackpot = 2131165569;
		public static final int event_mystery_case = 2131165570;
		public static final int event_three_precious_boxes = 2131165571;
		public static final int event_winstreak = 2131165572;
		public static final int full_lives = 2131165573;
		public static final int heart = 2131165578;
		public static final int heart_w = 2131165579;
		public static final int key = 2131165655;
		public static final int key_w = 2131165656;
	}

	public static final class layout {
		private layout() {
		}

		public static final int notification_small_view = 2131493257;
	}

	public static final class id {
		private id() {
		}

		public static final int notification_background = 2131297293;
		public static final int notification_small_description = 2131297296;
		public static final int notification_small_icon = 2131297297;
		public static final int notification_small_title = 2131297298;
	}
}
