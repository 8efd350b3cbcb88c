// Stand-in for a library class that ReportingTask calls under this renamed name: only the members the code calls.
package internal;

public class CampaignTask {
    public CampaignTask(int p0) {
    }
    public CampaignTask() {
    }
}
