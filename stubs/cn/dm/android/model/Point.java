package cn.dm.android.model;

/**
 * Stand-in for the Domob offer wall SDK (an ad service, not rebuilt here): the points earned and
 * consumed so far, and how the last call went.
 */
public class Point {
	public enum Status {
		SUCCESS(1), NOT_ENOUGH(2);

		private final int code;

		Status(int code) {
			this.code = code;
		}

		public int getCode() {
			return code;
		}
	}

	public int point;
	public int consumed;
	public Status status;

	public Point(int point, int consumed, Status status) {
		this.point = point;
		this.consumed = consumed;
		this.status = status;
	}
}
