package app.carconfig;

/**
 * Position of a car config item in the CARCONFIG byte blocks. Items are numbered from 1: items
 * 1 to 1000 fill the first block (indexes 0 to 999), later items continue in the second block,
 * which CarConfigReader indexes from 1000.
 */
public final class CarConfigItems {
    private CarConfigItems() {
    }

    public static int indexOf(int configItem) {
        return configItem - 1;
    }
}
