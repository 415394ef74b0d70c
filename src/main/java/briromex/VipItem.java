package briromex;

// used among BriroMex objects
public interface VipItem {

	// for primitive types
	int getId();

	// for Collection objects
	Integer getIdObject();

	// marks invalid
	void reset();

}
