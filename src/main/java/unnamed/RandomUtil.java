/*
 * Builds a random string of the requested length, each character a letter or digit with equal
 * odds. Letters are upper or lower case ASCII with equal odds. A zero or negative length gives an
 * empty string.
 */
package unnamed;

import java.security.SecureRandom;

/**
 * @description: 随机字母数字随机字符串
 */
public class RandomUtil {
    public static SecureRandom random = new SecureRandom();

    public static String generateRandomString(int length) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) {
            boolean isChar = (random.nextInt(2) % 2 == 0);//输出字母还是数字
            if (isChar) {
                // 65 is 'A' and 97 is 'a', so adding 0 to 25 gives 'A' to 'Z' or 'a' to 'z'.
                int choice = (random.nextInt(2) % 2 == 0) ? 65 : 97; //字母不分大小写
                sb.append((char) (choice + random.nextInt(26)));
            } else {
                sb.append(Integer.toString(random.nextInt(10)));
            }
        }

        return sb.toString();
    }
}
