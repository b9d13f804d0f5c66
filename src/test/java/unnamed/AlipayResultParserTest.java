package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The Alipay result string is read for its out_trade_no, the order the app then asks the backend about. */
@RunWith(RobolectricTestRunner.class)
public class AlipayResultParserTest {

    @Test
    public void readsOrderNumberFromResultAndNothingFromEmpty() {
        String result = "partner=\"2088\"&seller_id=\"pay@example\"&out_trade_no=\"0612-42\"&subject=\"coins\"";
        assertEquals("0612-42", new AlipayResultParser(result).getResult());
        assertNull(new AlipayResultParser("partner=\"2088\"&subject=\"coins\"").getResult());
        assertNull(new AlipayResultParser("").getResult());
    }
}
