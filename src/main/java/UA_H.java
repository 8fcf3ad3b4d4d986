/*
 * Picks one device model string at random from a fixed table, using a shared Random and a helper
 * that draws from an inclusive range.
 */
import java.util.Random;

public class UA_H {

    /**
     * One generator is shared by all calls, seeded by Random's default constructor.
     */
    public static Random rand = new Random();
    public static String[] uas = {
        "Nokia6681",
        "Nokia6670",
        "Nokia6600",
        "Nokia6260",
        "Nokia3230",
        "Nokia7610",
        "NokiaN70",
        "Nokia3250",
        "NokiaN91",
        "NokiaN72",
        "Nokia6101",
        "Nokia6102",
        "Nokia6060",
        "Nokia5200",
        "Nokia3110c",
        "Nokia6230i",
        "Nokia8800",
        "Nokia7370",
        "Nokia5300",
        "Nokia6300",
        "Nokia7373",
        "Nokia5310",
        "NokiaN73",
        "NokiaN93",
        "NokiaN93i",
        "NokiaE50",
        "NokiaN71",
        "Nokia3120",
        "NokiaN95",
        "NokiaN76",
        "NokiaE62",
        "MOT-A760",
        "MOT-A768i",
        "MOT-A760i",
        "MOT-A728",
        "MOT-E680",
        "MOT-E680i",
        "MOT-E680G",
        "MOT-E398",
        "MOT-E2",
        "MOT-A1200",
        "SonyEricssonK700c",
        "SonyEricssonK758c",
        "SonyEricssonK750c",
        "SonyEricssonW550c",
        "SonyEricssonW810c",
        "SonyEricssonW700c",
        "SonyEricssonW710c",
        "SonyEricssonW800c",
        "SonyEricssonK508c",
        "SonyEricssonK506c",
        "SonyEricssonK500c",
        "SonyEricssonW300c",
        "SAMSUNG-SGH-D608",
        "SAMSUNG-SGH-D808",
        "SAMSUNG-SGH-D888",
        "SAMSUNG-SGH-E908"
    };

    public UA_H() {
    }

    /**
     * The range is 0 through uas.length - 1, both ends inclusive, so any entry can be returned.
     */
    public static String getUa() {
        return uas[getRandomNum(0, uas.length - 1)];
    }

    public static int getRandomNum(int min, int max) {
        try {
            int ranNum;
            if (max == min) {
                return min;
            }
            // Reversed bounds are swapped, so (5, 2) behaves like (2, 5).
            if (max < min) {
                int temp1 = min;
                min = max;
                max = temp1;
            }
            // Example: min 2 and max 5 give temp 4. If nextInt() returns -7, -7 % 4 is -3, abs
            // makes it 3, and adding min returns 5. The remainder lies strictly between -temp and
            // temp, so the result stays within [min, max].
            int temp = max - min + 1;
            ranNum = Math.abs(rand.nextInt() % temp);
            ranNum += min;
            return ranNum;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only when an exception was caught.
        return -1;
    }
}
