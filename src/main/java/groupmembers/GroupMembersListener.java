package groupmembers;

/**
 * Lets a member tab tell its page that the picked members changed.
 */
public interface GroupMembersListener {

    void updateGiftCount();

    void resetSelectAll();
}
