/*
 * Tests helpers of the feed ad package under Robolectric: load params, the ad-validity check and
 * its log lines, bid-result reporting, and FileModelLoader.
 */
package ads.feed;

import static org.junit.Assert.*;

import com.qq.e.comm.pi.IBidding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import com.bumptech.glide.load.Options;

import model.file.FileModelLoader;

@RunWith(RobolectricTestRunner.class)
public class AdHelpersTest {
    @Test
    public void createLoadParamsPutsTheKeyUnderCustomKey() {
        // Map equality compares entries only, so any Map type returned by getDevExtra passes.
        assertEquals(Map.of("custom_key", "k"), AdUtils.createLoadParams("k").getDevExtra());
    }

    @Test
    public void checkAdValidReturnsUnitIdBlankAndLogsOnItsBranches() {
        assertFalse(AdUtils.checkAdValid(false, false, true));
        assertTrue(AdUtils.checkAdValid(true, true, false));
        assertFalse(AdUtils.checkAdValid(true, false, true));
        assertTrue(AdUtils.checkAdValid(true, true, true));
        // Logger.log writes under the tag Logger, so this reads back exactly what the four checks
        // logged.
        List<String> logged = ShadowLog.getLogsForTag("Logger").stream().map(log -> log.msg)
                .collect(Collectors.toList());
        // Four calls but three messages, in this order, so one of the calls is expected to log
        // nothing.
        assertEquals(List.of("请加载广告成功后再进行校验 ！ ", "广告有效", "广告无效"), logged);
    }

    @Test
    public void reportBidResultSendsWinLossOrNothing() {
        StringBuilder sent = new StringBuilder();
        IBidding bidding = new IBidding() {
            @Override
            public void sendWinNotification(int price) {
                sent.append("win " + price);
            }

            @Override
            public void sendLossNotification(int price, int reason, String winAdnId) {
                sent.append(" loss " + price + " " + reason + " " + winAdnId);
            }
        };
        for (int status : new int[]{0, 3, 5}) {
            // bidStatus is static, so the value 5 stays set after this test.
            BiddingReporter.bidStatus = status;
            BiddingReporter.reportBidResult(bidding);
        }
        // One win at 200 followed by one loss at 100 with reason 3, so one of the three statuses
        // must send nothing.
        assertEquals("win 200 loss 100 3 WinAdnID", sent.toString());
    }

    @Test
    public void fileModelLoaderAcceptsAFileAndFetchesIt() {
        File file = new File("picture.png");
        FileModelLoader loader = new FileModelLoader();
        assertTrue(loader.handles(file, new Options()));
        // assertSame demands the very File instance back, not an equal copy.
        assertSame(file, loader.decode(file, 10, 10, new Options()).get());
    }
}
