package cc.peltador.developer.model;

/**
 * Holds one GitHub id, which stays null until setGithubId is called.
 */
public class GithubIdEvent {
    private String githubId;

    public String getGithubId() {
        return githubId;
    }

    /**
     * Not checked: null or empty ids are stored as given.
     */
    public void setGithubId(String githubId) {
        this.githubId = githubId;
    }
}
