/*
 * Stand-in for the game SDK's pay callback type.
 */
package unnamed;

import com.lanreLio.BasePayAgent;

public class by {
    public interface b {
        void onPayFinish(PayParams payParams);

        void onInitPayAgentFinish(BasePayAgent agent);
    }
}
