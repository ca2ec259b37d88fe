/*
 * Represents a version made of numbers separated by dots, and orders versions part by part. The
 * constructor rejects null and any text that is not digits joined by single dots, which lets
 * compareTo parse every part as an int. equals uses compareTo, so versions that differ only in
 * trailing zero parts, such as 1.0 and 1, are equal.
 */
package group.flowbird.mpp.utils.version;

public class Version implements Comparable<Version> {

    private final String value;

    public Version(String value) {
        if (value == null) {
            throw new IllegalArgumentException("Version can not be null");
        }
        // Accepts forms such as 3, 3.1 or 10.0.2. Empty text, a leading or trailing dot and
        // doubled dots all fail here.
        if (!value.matches("[0-9]+(\\.[0-9]+)*")) {
            throw new IllegalArgumentException("Invalid version format " + value);
        }
        this.value = value;
    }

    @Override
    public boolean equals(Object o) {
        boolean result;

        if (this == o) {
            return true;
        }

        if (o == null) {
            return false;
        }

        if (getClass() != o.getClass()) {
            return false;
        }

        result = compareTo((Version) o) == 0;

        return result;
    }

    public final String get() {
        return this.value;
    }

    @Override
    public int compareTo(Version that) {
        int result;

        // A null argument sorts below any version.
        if (that == null) {
            return 1;
        }

        String[] thisParts = this.get().split("\\.");
        String[] thatParts = that.get().split("\\.");
        int length = Math.max(thisParts.length, thatParts.length);

        for (int i = 0; i < length; i++) {
            int thisPart;
            int thatPart;

            if (i < thisParts.length) {
                thisPart = Integer.parseInt(thisParts[i]);
            } else {
                thisPart = 0;
            }

            if (i < thatParts.length) {
                thatPart = Integer.parseInt(thatParts[i]);
            } else {
                thatPart = 0;
            }

            // Parts are compared as numbers, not as text, so 1.10 is greater than 1.9 because 10 >
            // 9.
            if (thisPart < thatPart) {
                return -1;
            }

            if (thisPart > thatPart) {
                return 1;
            }
        }

        result = 0;

        return result;
    }
}
