/*
 * Holds one player's marriage state: the player id never changes, while the partner id and partner
 * name are set separately, so callers must update both together; a partner id of 0 with a null
 * name means unmarried.
 */
package light.wedding;

public class Wedding {
	
	private final int playerId;
	private int partnerId;
	private String partnerName;
	
	/**
	 * An unmarried player: partner 0 and no partner name.
	 */
	public Wedding(int playerId) {
		this(playerId, 0, null);
	}
	
	public Wedding(int playerId, int partnerId, String partnerName) {
		this.playerId = playerId;
		this.partnerId = partnerId;
		this.partnerName = partnerName;
	}
	
	public int getPlayerId() {
		return playerId;
	}
	
	public int getPartnerId() {
		return partnerId;
	}
	
	public String getPartnerName() {
		return partnerName;
	}
	
	public void setPartnerId(int partnerId) {
		this.partnerId = partnerId;
	}
	
	public void setPartnerName(String partnerName) {
		this.partnerName = partnerName;
	}
}
