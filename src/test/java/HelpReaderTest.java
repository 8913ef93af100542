/*
 * Checks HelpReader on in-memory bytes in UTF8 and Unicode: line by line, through its character
 * reads, in its refusal of other encodings, and against the shipped help text.
 */
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.UnsupportedEncodingException;

import org.junit.Test;

public class HelpReaderTest {

    static HelpReader reader(byte[] bytes, String enc) throws Exception {
        return new HelpReader(new ByteArrayInputStream(bytes), enc);
    }

    @Test
    public void utf8LinesDropCarriageReturnsAndAnUnendedLastLine() throws Exception {
        // CR-LF and LF both end a line, and the empty third line reads as empty; 末行, with no
        // newline after it, is not returned.
        HelpReader r = reader("故事\r\n按键\n\n末行".getBytes("UTF-8"), "UTF8");
        assertEquals("故事", r.readLine(0));
        assertEquals("按键", r.readLine(1));
        assertEquals("", r.readLine(2));
        assertEquals("", r.readLine(3));
        // An index past the last line also gives an empty string.
        assertEquals("", r.readLine(9));
    }

    @Test
    public void unicodeTakesEitherByteOrder() throws Exception {
        // Without a byte order mark, Unicode bytes are read as big-endian; little-endian bytes
        // with a leading FEFF mark are read too.
        assertEquals("帮助", reader("帮助\n".getBytes("UTF-16BE"), "Unicode").readLine(0));
        byte[] le = "\uFEFF帮助\n".getBytes("UTF-16LE");
        assertEquals("帮助", reader(le, "Unicode").readLine(0));
    }

    @Test
    public void readEndsWithMinusOne() throws Exception {
        HelpReader r = reader("帮助\n".getBytes("UTF-8"), "UTF8");
        char[] buf = new char[2];
        // 帮助\n is three characters, so a two-character buffer fills, then takes one, then gets -1.
        assertEquals(2, r.read(buf, 0, 2));
        assertEquals(1, r.read(buf, 0, 2));
        assertEquals(-1, r.read(buf, 0, 2));
    }

    @Test(expected = UnsupportedEncodingException.class)
    public void otherEncodingsAreRefused() throws Exception {
        reader(new byte[0], "GBK");
    }

    @Test
    public void theShippedHelpFillsItsPagesWithShortLines() throws Exception {
        HelpReader r = new HelpReader(getClass().getResourceAsStream("/Help.txt"), "UTF8");
        for (int i = 0; i < Instructions.HELPFILELENGTH; i++) {
            String line = r.readLine(i);
            assertEquals(true, line.length() > 0 && line.length() <= 12);
        }
        assertEquals("", r.readLine(Instructions.HELPFILELENGTH));
    }
}
