package unnamed;

/**
 * One round of the bitslice circuits; the rounds work on their BitsliceState and leave both arrays
 * alone.
 */
interface BlockTransform {
    void transform(byte[] input, byte[] output);
}
