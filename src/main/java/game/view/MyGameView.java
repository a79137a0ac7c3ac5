/*
 * Runs a snake game on a SurfaceView over a 20-pixel grid. surfaceCreated sets the play area and
 * the starting snake, then starts MyThread. While isgo is set, the thread moves the snake with
 * goforword, redraws and sleeps timer milliseconds, but only when isrun is set. A tap toggles
 * isrun, and a swipe turns the snake through setforword, which writes newfoword for the next step.
 * isrun also signals collisions: moving past a wall clears it, and goforword then restarts the
 * game.
 */
package game.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class MyGameView extends SurfaceView implements SurfaceHolder.Callback{
	/**
	 * Direction codes: 0 up, 1 down, 2 left, any other value right.
	 */
	public static int foword;//标记当前前进的方向
	public static int newfoword;//标记改变的前进方向
	/**
	 * Milliseconds between moves; static, read by the thread and shortened by goforword.
	 */
	static int timer;
	int oldx,oldy;
	
	private List<point> snacke =new ArrayList<point>();//存储蛇的集合
	private point food;//存储随机出现的食物
	private Random random=new Random();//随机数
	private SurfaceHolder holder;//控制surfaceview的句柄
	static volatile boolean isgo,isrun;
	private  MyThread myThread;
	int height,width;
	int top,bottom,left,right;//限定可运动的范围
	long score;//统计得分
	
	/**
	 * MyGameView 构造函数
	 * @param context上下文
	 */
	public MyGameView(Context context) {
		super(context);
		holder=this.getHolder();
		holder.addCallback(this);
		myThread =new MyThread(holder);
	}
	
	/**
	 * MyGameView 构造函数 指定xml文件
	 * @param context上下文
	 * @param attrs属性集
	 */
	public MyGameView(Context context, AttributeSet attrs) {
		super(context, attrs);
		holder=this.getHolder();
		holder.addCallback(this);
		myThread =new MyThread(holder);
	}
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
	}

	@Override
	public void surfaceCreated(SurfaceHolder arg0) {
		// initdata reads the view bounds, so it runs here, not in the constructor. The surface is
		// made again when the app returns, so the snake and the thread start anew.
		snacke=new ArrayList<MyGameView.point>();
		initdata();
		myThread=new MyThread(holder);
		isrun=false;
		isgo = true;
		timer=1000;
		myThread.start();
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder arg0) {
		isrun=false;
		isgo=false;
	}
	private void initdata(){
		width=this.getRight();
		height=this.getBottom();
		top=20;
		// Rounds down to a multiple of 20 and moves one cell in; for example, height 1015 gives
		// 1015-15-20=980.
		bottom=height-height%20-20;//限定底边以下最近处
		left=20;
		right=width-width%20-20;//限定右边以右最近处
		// The head starts at (80,80) with the body trailing to the right, so start direction 2
		// moves away from the body.
		snacke.add(new point(80,80));
		snacke.add(new point(100,80));
		snacke.add(new point(120,80));
		food=getfood();
		timer=1000;
		foword=2;
		newfoword=2;
	}
	
	/**
	 * 绘制线程，drawsnack 方法绘制蛇和食物
	 */
	class MyThread extends Thread{
		private SurfaceHolder hold;
		public MyThread(SurfaceHolder hold){
			this.hold=hold;
			isrun=true;isgo = true;
		}
		public void run(){
			Canvas c=null;
			// Draws one frame up front; surfaceCreated leaves isrun false, so the game starts
			// paused until a tap.
			drawsnack(c);
			while(isgo){
				if(isrun){
					try {
						c=holder.lockCanvas();//锁定画布
						goforword();
						drawsnack(c);
						Thread.sleep(MyGameView.timer);
					} catch (Exception e) {
						System.out.println(e.getMessage());
					}					
				}
			}
		}
		private void drawsnack(Canvas c){
			if(c==null){
				c=holder.lockCanvas();
			}
			c.drawColor(Color.BLACK);
			Paint p = new Paint();
			p.setAntiAlias(true);
			int l =  snacke.size();
			for (int i = 0; i < l; i++) {
				point temp = snacke.get(i);
				p.setColor(i == 0 ? Color.RED : Color.YELLOW);
				c.drawRect(getRectByXY(temp.getX(), temp.getY()), p);
			}

			// Food is drawn in the colour left over from the last body segment.
			c.drawRect(getRectByXY(food.getX(), food.getY()), p);
			
			p.setColor(Color.GREEN);
			c.drawLine(0, top, width, top, p);
			c.drawLine(0, bottom, width, bottom, p);
			c.drawLine(left, 0, left, height, p);
			c.drawLine(right, 0, right, height, p);
			
			c.drawText("你的分数是："+score, 200, 50, p);
			holder.unlockCanvasAndPost(c);
		}
	}
	
	/**
	 * 将坐标构造为Rec类的对象，用于添加点对象
	 * @param x横坐标
	 * @param y纵坐标
	 * @return
	 */
	private Rect getRectByXY(int x, int y) {
		int chang = 20;
		return new Rect(x + 1, y + 1, x + chang - 2, y + chang - 2);
	}
	
	/**
	 * 自动前进的方法
	 */
	public void goforword(){
		foword=newfoword;
		point head;
		switch(foword){
		case 0:head=snacke.get(0).goup() ;break;
		case 1:head=snacke.get(0).godown() ;break;
		case 2:head=snacke.get(0).goleft() ;break;
		default:head=snacke.get(0).goright() ;break;
		}
		// Shifts the snake: the new head, then every old segment but the last, so the length stays
		// the same.
		List<point> temp=snacke;
		snacke=new ArrayList<MyGameView.point>();
		snacke.add(head);
		for(int i=0;i<temp.size()-1;i++){
			snacke.add(temp.get(i));
		}
		if(head.getX()==food.getX()&&head.getY()==food.getY()){
			// On eating, the dropped tail is put back, which grows the snake by one.
			snacke.add(temp.get(temp.size()-1));
			food=getfood();
			// Cuts the delay by a tenth, for example 1000 to 900 to 810, while it is at least 100.
			if(timer>=100)
				timer=timer-timer/10;
			score=score+100;
		}
		// Index 1 skips the new head itself; a wall crossing shows up as isrun cleared by the
		// point move methods.
		if(isbody(head,1)||!isrun){
			errer();
		}
	}
	
	public static void setforword(int head){
		// Ignores a turn straight back against foword, the direction last applied, not the pending
		// newfoword.
		if((MyGameView.foword==0&&head==1)||
				(MyGameView.foword==1&&head==0)||
				(MyGameView.foword==2&&head==3)||
				(MyGameView.foword==3&&head==2)){
			return;
		}
		newfoword=head;
	}
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		super.onTouchEvent(event);
		int newx=(int) event.getX();
		int newy=(int) event.getY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			oldx=newx;oldy=newy;break;
		case MotionEvent.ACTION_MOVE:	
			System.out.println("MOVE---X="+newx+"Y="+newy);
			break;
		case MotionEvent.ACTION_UP:
			int jx=oldx-newx,jy=oldy-newy;
			if(jx<0)jx=-jx;
			if(jy<0)jy=-jy;
			// Movement under 30 pixels on both axes counts as a tap and pauses or resumes.
			if(jx<30&&jy<30){
				isrun=!isrun;
			}else{					
				getforword(newx, newy);
			}
			break;
		default:System.out.println("default------------"+event.getAction());
			break;
		}
		return true;
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event){
		return super.onKeyDown(keyCode, event);
	}
	private void getforword(int newx, int newy) {
		int jx=oldx-newx,jy=oldy-newy;
		// Offsets are old minus new, so a positive jx is a swipe to the left and a positive jy is
		// a swipe up.
		if(isheng(jx,jy)){//左右
			if(jx>0){
				//left
				setforword(2);
			}else if(jx<0){
				//right
				setforword(3);
			}
		}else //up or down
			if(jy>0){
				//up
				setforword(0);
			}else if(jy<0){
				//down
				setforword(1);
			}
	}
	
	/**
	 * 判断手势滑动方向，确定“左右”滑动还是“上下”滑动
	 * @param x 横向滑动距离
	 * @param y	纵向滑动距离
	 * @return	如果“左右”滑动，返回true；如果“上下”滑动，返回false
	 */
	private boolean isheng(int x,int y){
		y=y>0?y:-y;
		x=x>0?x:-x;
		return x>y;
	}
	
	private point getfood(){
		// Counts the cells inside the walls; for example, left 20 and right 460 give 22 columns,
		// with x from 20 to 440.
		int fx=(right-left)/20;
		int fy=-(top-bottom)/20;
		point food=new point(random.nextInt(fx)*20+20,random.nextInt(fy)*20+20);
		// Tries again by recursion until the cell is free of every segment, the head included.
		if(isbody(food,0)){
			food=getfood();
		}
		return food;
	}
	private boolean isbody(point p,int start){
		boolean result=false;
		int l=snacke.size();
		for(int i=start;i<l;i++){
			point temp=snacke.get(i);
			if(temp.x==p.x&&temp.y==p.y){
				result=true;
				break;
			}
		}
		return result;
	}
	
	private void errer(){
		snacke=new ArrayList<MyGameView.point>();
		// After a wall crossing isrun is still false, so the restarted game waits for a tap; a
		// restart after self-collision keeps running.
		initdata();
	}
	class point{
		int x;
		int y;
		point(int x,int y){
			this.x=x;
			this.y=y;
		}
		public int getX() {
			return x;
		}
		public int getY() {
			return y;
		}
		public point godown() {
			// Flags the move past the wall but still returns the new point; goforword reacts to
			// the flag.
			if(this.y+20>=bottom)
				isrun=false;
			return new point(this.x,this.y+20);
		}
		public point goup() {
			if(this.y-20<top)
				isrun=false;
			return new point(this.x,this.y-20);
		}
		public point goleft() {
			if(this.x-20<left)
				isrun=false;
			return new point(this.x-20,this.y);
		}
		public point goright() {
			if(this.x+20>=right)
				isrun=false;
			return new point(this.x+20,this.y);
		}
		
	}
	
	

}
