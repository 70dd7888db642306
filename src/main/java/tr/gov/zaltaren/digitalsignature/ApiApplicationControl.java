package tr.gov.zaltaren.digitalsignature;

import java.io.IOException;

// Asks the application control service whether this application may run. The service's address is
// among the hidden strings that are not in this source, so no service can be asked and the control fails.
public class ApiApplicationControl {

    /**
     * Always throws IOException and never returns, so every caller sees the control fail.
     */
    public String controlApplication() throws IOException {
        throw new IOException("The application control service's address is not in this source");
    }
}
