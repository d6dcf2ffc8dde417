/*
 * Returns the unprefixed hex Keccak-256 hash of a non-blank string; blank input, including "null",
 * comes back unchanged.
 */
package com.cydevia.miks.util;

import org.web3j.crypto.Hash;
import org.web3j.utils.Numeric;

public class CodecUtils {
    /**
     * 若string非空，则进行编码
     */
    public static String encodeIfNotEmpty(String string) {
        return StringUtils.isNotBlank(string) ? Numeric.cleanHexPrefix(Hash.sha3String(string)) : string;
    }
}
