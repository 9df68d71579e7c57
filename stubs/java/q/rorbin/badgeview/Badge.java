// Stand-in for Badge of the BadgeView library (q.rorbin:badgeview): a small replacement written from the app's callers.
package q.rorbin.badgeview;

/** A count drawn at the top right corner of a target view. */
public interface Badge {

    /** A count above 0 shows (99+ past 99); 0 or less hides the badge. */
    Badge setBadgeNumber(int number);

    Badge setBadgeBackgroundColor(int color);

    Badge setBadgeTextColor(int color);

    void hide(boolean animate);
}
