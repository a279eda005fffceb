// Stand-in for Luban (top.zibin.luban, not served): decides per path whether an image is compressed.
package top.zibin.luban;

public interface CompressionPredicate {
    /** True to compress the image at path; false hands the original file back unchanged. */
    boolean apply(String path);
}
