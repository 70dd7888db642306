package tr.gov.zaltaren.digitalsignature;

import com.sun.jna.Library;
import com.sun.jna.Native;

public interface NativeSignatureLibrary extends Library {
    NativeSignatureLibrary INSTANCE = Native.loadLibrary("", NativeSignatureLibrary.class);

    // JNA binds this method to the native function of the same name
    int a();
}
