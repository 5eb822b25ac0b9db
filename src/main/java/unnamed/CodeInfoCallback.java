package unnamed;

import com.example.model.CodeInfo;

public interface CodeInfoCallback {
	void onCodeLoaded(CodeInfo codeInfo);
	void onError(String errors);
}
