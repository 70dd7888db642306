package tr.gov.zaltaren.digitalsignature;

public class RequestParameterKeys {
    public static final String USER_NAME;
    public static final String USER_ID;

    static {
        String[] decoded = new String[15];
        int count = 0;
        String encoded = "";
        int encodedLength = "".length();
        char chunkLength = '\u000e';
        int position = -1;
        boolean lastPart = false;
        // each chunk is prefixed by its length and XOR-encoded with a 7-character key
        while (true) {
            position++;
            char[] chars = encoded.substring(position, position + chunkLength).toCharArray();
            int index = 0;
            do {
                int key;
                switch (index % 7) {
                    case 0:
                        key = 53;
                        break;
                    case 1:
                        key = 49;
                        break;
                    case 2:
                        key = 114;
                        break;
                    case 3:
                        key = 99;
                        break;
                    case 4:
                        key = 111;
                        break;
                    case 5:
                        key = 45;
                        break;
                    default:
                        key = 105;
                        break;
                }
                chars[index] = (char) (chars[index] ^ key);
                index++;
            } while (index < chars.length);
            decoded[count++] = new String(chars).intern();
            position += chunkLength;
            if (position < encodedLength) {
                chunkLength = encoded.charAt(position);
                continue;
            }
            if (lastPart) {
                CLIENT_IP = decoded[6];
                USER_AGENT = decoded[1];
                TRANSACTION_NAME = decoded[10];
                REQUEST_URL = decoded[13];
                USER_NAME = decoded[9];
                CONTENT_TYPE = decoded[5];
                REQUEST_ID = decoded[11];
                AUTHENTICATION_DATA = decoded[8];
                APP_ID = decoded[0];
                APP_SESSION_ID = decoded[12];
                ACCEPT = decoded[7];
                USER_ID = decoded[3];
                KEYWORD = decoded[2];
                CLIENT_TCP_IP = decoded[14];
                APP_SERVER_ID = decoded[4];
                break;
            }
            encoded = "";
            encodedLength = "".length();
            chunkLength = '\u000b';
            position = -1;
            lastPart = true;
        }
    }

    public static final String KEYWORD;
    public static final String REQUEST_ID;
    public static final String ACCEPT;
    public static final String CONTENT_TYPE;
    public static final String USER_AGENT;
    public static final String CLIENT_IP;
    public static final String CLIENT_TCP_IP;
    public static final String REQUEST_URL;
    public static final String TRANSACTION_NAME;
    public static final String AUTHENTICATION_DATA;
    public static final String APP_SESSION_ID;
    public static final String APP_SERVER_ID;
    public static final String APP_ID;
}
