package unnamed;

/**
 * One in-place step over a CipherState; the implementations ignore both arrays.
 */
interface BlockTransform {
    void transform(byte[] input, byte[] output);
}
