// Stand-in for the wheel picker library (jsc.kit.wheel, not on Maven Central): the members this app calls.
package jsc.kit.wheel.base;

/** An item of a wheel picker, shown by its text. */
public class WheelItem {

    private final String showText;

    public WheelItem(String showText) {
        this.showText = showText;
    }

    @Override
    public String toString() {
        return showText;
    }
}
