/*
 * Holds 3x3 float matrices for 2D affine transforms in homogeneous coordinates. Rotate, Scale and
 * Translate each build a factor in the static tempMax and left-multiply it onto this matrix, so
 * the newest call acts last on a transformed point. Multiply with a Vector2 then applies the
 * result to (x, y, 1). Both static scratch matrices are shared by every instance, so one call must
 * finish before another starts.
 */
package com.t3.t3opengl;

public class Matrix{

	static  Matrix MultiplyMax = new Matrix();
	static  Matrix tempMax = new Matrix();
	float matrix[][] = new float[3][3];
	Vector2 Multiplytemp;

	public static void  arrayCopy(Matrix A,Matrix B)
	{
		for( int y=0 ; y<3; y++ )
		{
			System.arraycopy(A.matrix[y], 0, B.matrix[y], 0, 3);
		}
	}
	public Matrix(){
		initialize();
		Multiplytemp = new Vector2();
	}
	public void LoadIdentity()  {
		for(int i=0;i<3;i++)
		{
			matrix[i][0]=0.0f;
			matrix[i][1]=0.0f;
			matrix[i][2]=0.0f;
		}
		matrix[0][0]=1.0f;
		matrix[1][1]=1.0f;
		matrix[2][2]=1.0f;
	}
	/**
	 * Computes A times B into MultiplyMax and only then copies it into C, so C may be the same
	 * object as A or B.
	 */
	public void Multiply( Matrix A , Matrix B , Matrix C )
	{
		MultiplyMax.initialize();
		for( int y=0 ; y<3 ; y++ )
			for( int n=0 ; n<3 ; n++ )
				for( int m=0 ; m<3 ; m++ )
				{
					MultiplyMax.matrix[y][n] +=A.matrix[y][m]*B.matrix[m][n];
				}
		arrayCopy(MultiplyMax,C);

  
	}
	/**
	 * Goes through Multiplytemp so out may be v itself; the bottom row is ignored because w is
	 * taken as 1.
	 */
	public void Multiply( Matrix m , Vector2 v , Vector2 out )
	{
		Multiplytemp.d_x  = m.matrix[0][0]*v.d_x+m.matrix[0][1]*v.d_y+m.matrix[0][2]*1.0f;
		Multiplytemp.d_y  = m.matrix[1][0]*v.d_x+m.matrix[1][1]*v.d_y+m.matrix[1][2]*1.0f;
		
		out.d_x = Multiplytemp.d_x;
		out.d_y = Multiplytemp.d_y;
		
	}
	public void Rotate(float angle )
	{
		tempMax.initialize();
		// The angle is in degrees and turns counterclockwise in a y-up frame: 90 moves (1,0) to
		// about (0,1), with cos leaving a tiny float residue instead of 0.
		tempMax.matrix[0][0] =(float) Math.cos( T3Math.DegToRad( angle ) );
		tempMax.matrix[1][1] =(float) Math.cos( T3Math.DegToRad( angle ) );

		tempMax.matrix[2][2] = 1.0f;

		tempMax.matrix[0][1] =-1.0f*(float) Math.sin( T3Math.DegToRad( angle ) );
		tempMax.matrix[1][0] =(float) Math.sin( T3Math.DegToRad( angle ) );
		tempMax.matrix[2][2] = 1.0f;

		Multiply( tempMax , this,this );
	}
	public void Scale( float sx , float sy )
	{
		tempMax.initialize();
		tempMax.matrix[0][0] =sx;
		tempMax.matrix[1][1] =sy;
		tempMax.matrix[2][2] = 1.0f;
		Multiply( tempMax , this, this );
	}

	public void Translate( float tx , float ty )
	{
		tempMax.initialize();
		tempMax.matrix[0][0] = 1.0f;
		tempMax.matrix[1][1] = 1.0f;
		tempMax.matrix[2][2] = 1.0f;
		tempMax.matrix[0][2] = tx;
		tempMax.matrix[1][2] = ty;
		Multiply( tempMax , this,this );

	}
	
	void  initialize()
	{
		for( int y=0 ; y<3; y++ )
		{
			matrix[y][0] = 0.0f;
			matrix[y][1] = 0.0f;
			matrix[y][2] = 0.0f;
		}
	}
}
