/*
 * Reads a whole text resource into one String on first use and serves it either as lines picked by
 * index or as a character stream. readStream buffers every byte behind two placeholder bytes and
 * writes the payload length into them. For UTF8 it then decodes with DataInputStream.readUTF. For
 * Unicode it decodes UTF-16, honouring a byte order mark. readLine and read both load lazily and
 * share the decoded string.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.io.UnsupportedEncodingException;

public class HelpReader extends Reader {

    private InputStream is;
    private int enc;
    public String str;
    private int pos;

    private static final int NONE = 0;
    private static final int UTF_8 = 10;
    private static final int UTF_16 = 20;

    public HelpReader() {
    }

    public HelpReader(InputStream is, String enc) throws
            UnsupportedEncodingException {
        super();
        this.is = is;
        // Only the exact names "UTF8" and "Unicode" are accepted. Any other name throws.
        if ("UTF8".equals(enc)) {
            this.enc = HelpReader.UTF_8;
        } else if ("Unicode".equals(enc)) {
            this.enc = HelpReader.UTF_16;
        } else {
            throw new UnsupportedEncodingException(enc);
        }
    }

    /**
     * line is zero-based. For "a\nb\n", readLine(1) returns "b". A line past the end, or a last
     * line with no terminating newline, comes back as "". A trailing carriage return is stripped.
     */
    public String readLine(int line) throws IOException {

        int i = 0;
        int startpos = 0;

        if (str == null) {
            readStream();
        }

        // Each pass moves startpos just past the next newline, so after line passes it points at
        // the start of the wanted line.
        while (i != line) {
            startpos = str.indexOf('\n', startpos);
            if (startpos == -1) {
                return "";
            }
            i++;
            startpos++;
        }

        if (startpos >= str.length()) {
            return "";
        }

        int end = str.indexOf('\n', startpos);
        if (end == -1) {
            return "";
        }

        String s = str.substring(startpos, end);
        if (s.endsWith("\r")) {
            return s.substring(0, s.length() - 1);
        } else {
            return s;
        }
    }

    /**
     * Shares the decoded text with readLine but advances its own pos. Returns -1 once all of it
     * has been read.
     */
    public int read(char[] cbuf, int off, int len) throws IOException {

        if (str == null) {
            readStream();
        }
        if (pos >= str.length()) {
            return -1;
        }
        // Clamps the request to the characters left, so the final read may return fewer than len.
        if (len > str.length() - pos) {
            len = str.length() - pos;
        }
        str.getChars(pos, pos + len, cbuf, off);
        pos += len;
        return len;
    }

    public void close() throws IOException {

        // Closes only the underlying stream. The decoded string stays usable.
        is.close();
    }

    public void readStream() throws IOException {
        try {
            byte[] buf = new byte[4096];
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            // These two bytes reserve room for the big-endian length prefix that readUTF expects.
            bos.write(0);
            bos.write(0);
            int size = is.read(buf);
            while (size > 0) {
                bos.write(buf, 0, size);
                size = is.read(buf);
            }
            bos.close();
            buf = bos.toByteArray();
            // Only the low 16 bits of the payload length are kept. A 300-byte file gives buf[0] =
            // 1 and buf[1] = 44.
            buf[0] = (byte) ((buf.length - 2 & 0xff00) >> 8);
            buf[1] = (byte) ((buf.length - 2));
            switch (enc) {
                case HelpReader.UTF_8: {
                    DataInputStream dis = new DataInputStream(new ByteArrayInputStream(
                            buf));
                    str = dis.readUTF();
                    dis.close();
                    break;
                }
                case HelpReader.NONE:
                    break;
                case HelpReader.UTF_16: {
                    StringBuffer string = new StringBuffer();

                    // The first two payload bytes are read big-endian. 0xfeff marks big-endian
                    // data, 0xfffe little-endian, and anything else is kept as the first
                    // character.
                    char c = (char) ((buf[2] << 8) & 0xff00 | (buf[3]) & 0xff);
                    // bigE and littleE are the offsets of the high and low byte inside each
                    // two-byte pair. Little-endian input swaps them.
                    int bigE = 0, littleE = 1;
                    switch (c) {
                        // big-endian
                        case 0xfeff:
                            break;
                        // little-endian
                        case 0xfffe:
                            bigE = 1;
                            littleE = 0;
                            break;
                        default:
                            string.append(c);
                            break;
                    }

                    for (int i = 4; i < buf.length; i += 2) {
                        char ch = (char) ((buf[i + bigE] << 8) & 0xff00 | (buf[i + littleE]) &
                                0xff);
                        string.append(ch);
                    }
                    str = string.toString();
                    break;

                }
            }
            // remove leading byte order mark
            if (0xfeff == str.charAt(0)) {
                str = str.substring(1, str.length());
            }

        } catch (Exception e) {
            // A failure is only printed, leaving str as it was, which is null on a first load.
            System.out.println("e is " + e.toString());
        }
    }
}
