/*
 * Reports the stored bid outcome to an IBidding: status 0 sends a win notification, the listed
 * loss codes send a loss notification carrying the status, and any other value, including the
 * initial -1, sends nothing.
 */
package ads.feed;

import com.qq.e.comm.pi.IBidding;

public class BiddingReporter {
    // 竞价结果状态，0 为胜出，其余已知状态上报竞价失败
    public static int bidStatus=-1;
    public static void reportBidResult(IBidding iBidding) {
        switch (bidStatus) {
            case 0: // 胜出
                iBidding.sendWinNotification(200);
                break;
            case 1:
            case 2:
            case 3:
            case 4:
            case 10001:
                iBidding.sendLossNotification(100, bidStatus, "WinAdnID");
                break;
        }
}
}
